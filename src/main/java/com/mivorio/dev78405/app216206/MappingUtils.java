package com.mivorio.dev78405.app216206;

import com.feedparser.xml.mapping.PathMapping;

import java.util.ArrayList;

final class MappingUtils {

	/**
	 * Adds a text mapping that sets the field; field must be the literal FeedEntry compares by
	 * reference.
	 */
	static void addField(ArrayList<PathMapping> mapping, String field, String path) {
		// Appended at the end, and mappings run in list order.
		mapping.add(new FieldMapping(field, path));
	}
}
