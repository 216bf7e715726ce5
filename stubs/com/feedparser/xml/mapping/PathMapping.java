// Stand-in for the feed parser library's mapping types (not served by any registry): only what
// the app's mappings use. A mapping names an element path and, for ATTRIBUTE mappings, the
// attributes whose values it is given, by index, in the order named here.
package com.feedparser.xml.mapping;

public abstract class PathMapping {
	private final NodeType type;
	private final String path;
	private final String[] attributes;

	public PathMapping(NodeType type, String path, String... attributes) {
		this.type = type;
		this.path = path;
		this.attributes = attributes;
	}

	public abstract void setValue(int index, String value, Object parent);

	public NodeType getType() {
		return type;
	}

	public String getPath() {
		return path;
	}

	public String[] getAttributes() {
		return attributes;
	}
}
