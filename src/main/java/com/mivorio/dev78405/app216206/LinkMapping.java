/*
 * Reads a link element's rel, type and href attributes in index order, and sets the entry's link
 * from href when the link qualifies.
 */
package com.mivorio.dev78405.app216206;

import com.feedparser.xml.mapping.NodeType;
import com.feedparser.xml.mapping.PathMapping;

final class LinkMapping extends PathMapping {
    final FeedParser parser;
    private String href = "";
    private String rel = "";
    private String type = "";

    LinkMapping(FeedParser parser, NodeType type, String path, String... attrs) {
      super(type, path, attrs);
      this.parser = parser;
    }

    @Override
    public final void setValue(int index, String value, Object parent) {
      FeedEntry entry = (FeedEntry)parent;
      switch (index) {
      case 0:
        rel = value;
        break;
      case 1:
        type = value;
        break;
      case 2:
        href = value;
        // href becomes the link only when type is null or text/html and rel is null, self or
        // alternate. rel and type come from earlier indexes of this mapping, so rel alternate with
        // type text/html passes and rel enclosure does not.
        if ((type == null || type.equals("text/html")) && (rel == null || rel.equals("self") || rel.equals("alternate"))) {
          entry.setField("link", value);
          break;
        }
      }
    }
  }
