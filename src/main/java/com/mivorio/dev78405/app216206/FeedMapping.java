/*
 * Base for mappings that tie XML element paths in a feed to FeedEntry fields. Subclasses give the
 * item path and a table of field paths. The add methods append PathMapping objects for media
 * thumbnails, grouped media content and two grouped fields onto a list the caller owns. Each path
 * puts a namespace URI in brackets before the element name.
 */
package com.mivorio.dev78405.app216206;

import com.feedparser.xml.mapping.NodeType;
import com.feedparser.xml.mapping.PathMapping;

import java.util.ArrayList;
import java.util.Map;

abstract class FeedMapping {
	
	public abstract String getItemPath();
	
	public String getGroupPath() {
		// The media group element sits directly under each item.
		return getItemPath() + "/[http://search.yahoo.com/mrss/]group";
	}
	
	/**
	 * The item-level thumbnail mapping is always added, and the group one only when group is true;
	 * both read the url attribute.
	 */
	public void addThumbnails(final ArrayList<PathMapping> mapping, boolean group) {
	    mapping.add(new ItemThumbnailMapping(this, NodeType.ATTRIBUTE, getItemPath() + "/[http://search.yahoo.com/mrss/]thumbnail", new String[]{"url"}));
	    if (group) {
	        mapping.add(new GroupThumbnailMapping(this, NodeType.ATTRIBUTE, getGroupPath() + "/[http://search.yahoo.com/mrss/]thumbnail", new String[]{"url"}));
	    }
	}

	/**
	 * Does nothing here; subclasses may add their own mappings.
	 */
	public void addFields(final ArrayList<PathMapping> mapping) {
	}
	
	public abstract Map<String, String> getFieldPaths();
	
	public void addMediaFields(final ArrayList<PathMapping> mapping) {
		mapping.add(new GroupThumbnailFallbackMapping(this, NodeType.ATTRIBUTE, getGroupPath() + "/[http://search.yahoo.com/mrss/]thumbnail", new String[]{"url"}));
		
	    // GroupContentMapping relies on this attribute order: url at index 0 and format at index
	    // 1.
	    mapping.add(new GroupContentMapping(this, NodeType.ATTRIBUTE, getGroupPath() + "/[http://search.yahoo.com/mrss/]content", new String[]{"url", "[http://gdata.youtube.com/schemas/2007]format"}));
		
		MappingUtils.addField(mapping, "updated", getGroupPath() + "/[http://gdata.youtube.com/schemas/2007]uploaded");  
	        
		MappingUtils.addField(mapping, "description", getGroupPath() + "/[http://search.yahoo.com/mrss/]description");
	}
  }
