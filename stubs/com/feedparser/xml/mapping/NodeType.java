// Stand-in for the feed parser library's mapping types (not served by any registry): only what
// the app's mappings use. An ATTRIBUTE mapping takes attributes of the element at its path; a TEXT
// mapping takes the element's text.
package com.feedparser.xml.mapping;

public enum NodeType {
	ATTRIBUTE,
	TEXT
}
