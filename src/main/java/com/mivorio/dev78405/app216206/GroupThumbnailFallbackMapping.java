/*
 * Copies each value it receives, the url attribute of a grouped thumbnail, into the entry's thumb
 * field whatever the index.
 */
package com.mivorio.dev78405.app216206;

import com.feedparser.xml.mapping.NodeType;
import com.feedparser.xml.mapping.PathMapping;

final class GroupThumbnailFallbackMapping extends PathMapping {
	
	final FeedMapping feedMapping;

    GroupThumbnailFallbackMapping(FeedMapping feedMapping, NodeType type, String path, String... attrs) {
      super(type, path, attrs);
      this.feedMapping = feedMapping;
    }

    @Override
    public final void setValue(int index, String value, Object parent) {
      // The parent must be a FeedEntry, or the cast throws ClassCastException.
      FeedEntry entry = (FeedEntry)parent;
      entry.setField("thumb", value);
    }
  }
