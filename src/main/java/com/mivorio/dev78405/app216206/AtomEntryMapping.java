package com.mivorio.dev78405.app216206;

import java.util.HashMap;
import java.util.Map;

/**
 * Field paths for Atom entries; links come from LinkMapping, which FeedParser adds.
 */
public final class AtomEntryMapping extends FeedMapping {

	/**
	 * Paths use the [namespace-uri]local form that FeedParser builds. They match only because the
	 * parser is namespace aware.
	 */
	static final String ENTRY_PATH = "/[http://www.w3.org/2005/Atom]feed/[http://www.w3.org/2005/Atom]entry";

	@Override
	public Map<String, String> getFieldPaths() {
		// Keys are the literals FeedEntry.setField compares by identity.
		Map<String, String> fieldPaths = new HashMap<String, String>();
		fieldPaths.put("title", ENTRY_PATH + "/[http://www.w3.org/2005/Atom]title");
		fieldPaths.put("pubdate", ENTRY_PATH + "/[http://www.w3.org/2005/Atom]published");
		fieldPaths.put("updated", ENTRY_PATH + "/[http://www.w3.org/2005/Atom]updated");
		fieldPaths.put("description", ENTRY_PATH + "/[http://www.w3.org/2005/Atom]summary");
		fieldPaths.put("content", ENTRY_PATH + "/[http://www.w3.org/2005/Atom]content");
		// "ITEM" is not a field. FeedParser takes this path as the item boundary: the entry is
		// reset at its start and stored at its end.
		fieldPaths.put("ITEM", ENTRY_PATH);
		return fieldPaths;
	}

	@Override
	public String getItemPath() {
		return ENTRY_PATH;
	}
}
