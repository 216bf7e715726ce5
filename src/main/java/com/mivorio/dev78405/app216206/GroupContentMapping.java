/*
 * Reads the url and format attributes of a grouped media content element, and sets the entry's
 * media link only when the format is 5.
 */
package com.mivorio.dev78405.app216206;

import com.feedparser.xml.mapping.NodeType;
import com.feedparser.xml.mapping.PathMapping;

final class GroupContentMapping extends PathMapping {
	
	final FeedMapping feedMapping;
	private String url = "";
	private String format = "";

    GroupContentMapping(FeedMapping feedMapping, NodeType type, String path, String... attrs) {
      super(type, path, attrs);
      this.feedMapping = feedMapping;
    }

    @Override
    public final void setValue(int index, String value, Object parent) {
      FeedEntry entry = (FeedEntry)parent;
      
      // Indexes follow the attribute order given to the constructor. The url from index 0 is held
      // in a field until index 1 delivers the format. With format 5 the held url becomes
      // media_link; any other format leaves the entry unchanged.
      switch (index) {
        case 0:
          url = value;
          break;
        case 1:
          format = value;
          if ((format != null) && (format.equals("5"))) {
            entry.setField("media_link", url);
          }
          break;
      }
    }
  }
