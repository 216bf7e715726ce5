package com.mivorio.dev78405.app216206;

import com.feedparser.xml.mapping.NodeType;
import com.feedparser.xml.mapping.PathMapping;

/**
 * Sets one entry field from the text of the element at its path.
 */
final class FieldMapping extends PathMapping {

	/**
	 * Passed to setField unchanged. FeedEntry compares it by reference, so it must be the literal
	 * from the mapping.
	 */
	final String field;

	FieldMapping(String field, String path) {
		super(NodeType.TEXT, path);
		this.field = field;
	}

	/**
	 * Text mappings carry a single value, so the index is not looked at.
	 */
	@Override
	public final void setValue(int index, String value, Object parent) {
		((FeedEntry) parent).setField(field, value);
	}
}
