/*
 * Describes where RSS item data sits. Each item is under /rss/channel/item, with title, link,
 * description, pubDate and content:encoded mapped to FeedEntry field names. The media content
 * mapping is added only when the constructor flag asks for it.
 */
package com.mivorio.dev78405.app216206;

import com.feedparser.xml.mapping.NodeType;
import com.feedparser.xml.mapping.PathMapping;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class RssItemMapping extends FeedMapping {
	  
	  private boolean includeMediaContent = false;
	  
	  public RssItemMapping(boolean mediaContent) {
		  includeMediaContent = mediaContent;
	  }
	  
	  @Override
	  public void addFields(ArrayList<PathMapping> mapping) {
		    if (includeMediaContent) {
			      // Reads the url attribute of each item's media content element into media_link.
			      mapping.add(new MediaContentMapping(this, NodeType.ATTRIBUTE, "/rss/channel/item/[http://search.yahoo.com/mrss/]content", new String[]{"url"}));
			}
	  }
	  
	  @Override
	  public Map<String, String> getFieldPaths() {
	    	// Builds a fresh map on each call. The ITEM key holds the item element path itself
	    	// rather than a field path.
	    	Map<String, String> fieldPaths = new HashMap<String, String>();
		    fieldPaths.put("title", "/rss/channel/item/title");
		    fieldPaths.put("link", "/rss/channel/item/link");
		    fieldPaths.put("description", "/rss/channel/item/description");
		    fieldPaths.put("pubdate", "/rss/channel/item/pubDate");
		    fieldPaths.put("encoded", "/rss/channel/item/[http://purl.org/rss/1.0/modules/content/]encoded");
		    fieldPaths.put("ITEM", "/rss/channel/item");
			
			return fieldPaths;
	  }
	  
	  @Override
	  public String getItemPath() {
		  return "/rss/channel/item";
	  }
  }
