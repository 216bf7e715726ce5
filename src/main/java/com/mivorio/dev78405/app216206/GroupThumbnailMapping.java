/*
 * Stores each grouped thumbnail url it receives as the entry's thumb, so a later value replaces an
 * earlier one.
 */
package com.mivorio.dev78405.app216206;

import com.feedparser.xml.mapping.NodeType;
import com.feedparser.xml.mapping.PathMapping;

final class GroupThumbnailMapping extends PathMapping {
	
	final FeedMapping feedMapping;

    GroupThumbnailMapping(FeedMapping feedMapping, NodeType type, String path, String... attrs) {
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
