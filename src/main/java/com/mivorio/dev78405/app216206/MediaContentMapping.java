/*
 * Copies the url of each RSS media content element into the entry's media_link field, which
 * FeedEntry resolves against its xml base.
 */
package com.mivorio.dev78405.app216206;

import com.feedparser.xml.mapping.NodeType;
import com.feedparser.xml.mapping.PathMapping;

final class MediaContentMapping extends PathMapping {
	
	final RssItemMapping itemMapping;

    MediaContentMapping(RssItemMapping itemMapping, NodeType type, String path, String... attrs) {
      super(type, path, attrs);
      this.itemMapping = itemMapping;
    }

    @Override
    public final void setValue(int index, String value, Object parent) {
      // The parent must be a FeedEntry for this cast to succeed.
      FeedEntry entry = (FeedEntry)parent;
      entry.setField("media_link", value);
    }
  }
