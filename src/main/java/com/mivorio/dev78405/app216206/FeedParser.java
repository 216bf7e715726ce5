/*
 * A SAX handler that turns an RSS or Atom document into rows for the items table of one channel.
 * The constructor gathers, from both the RSS and the Atom mapping, the paths that start an item
 * and the text and attribute mappings that fill one shared FeedEntry. While parsing, a stack of
 * parent paths and a stack of text buffers track the current element path. Start tags apply
 * attribute mappings and reset the entry at an item path. End tags apply text mappings and, for a
 * valid entry, add one row. Stored items change only after the whole document has been read.
 */
package com.mivorio.dev78405.app216206;

import android.content.ContentResolver;
import android.content.ContentValues;

import com.feedparser.xml.mapping.NodeType;
import com.feedparser.xml.mapping.PathMapping;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

/**
 * Parses an RSS 2.0 or Atom feed into the channel's items. Element paths are written /a/b, and a
 * namespaced element or attribute as [namespace-uri]local, as the mappings name them.
 */
final class FeedParser extends DefaultHandler {

	final ContentResolver resolver;
	final long channelId;
	private final ArrayList<PathMapping> mappings = new ArrayList<PathMapping>();
	/**
	 * Paths of the elements that open and close one item, taken from each mapping's "ITEM" key;
	 * Atom's is ENTRY_PATH.
	 */
	private final Set<String> itemPaths = new HashSet<String>();
	private final ArrayList<ContentValues> items = new ArrayList<ContentValues>();
	/**
	 * texts and parentPaths are stacks with one entry per open element: startElement pushes,
	 * endElement pops.
	 */
	private final ArrayList<StringBuilder> texts = new ArrayList<StringBuilder>();
	private final ArrayList<String> parentPaths = new ArrayList<String>();
	private String path = "";
	/**
	 * A single entry reused for every item; it is reset at each item's start tag.
	 */
	private FeedEntry entry;

	FeedParser(ContentResolver resolver, long channelId, boolean mediaSupport, boolean youTubeFeed) {
		this.resolver = resolver;
		this.channelId = channelId;
		FeedMapping[] formats = {new RssItemMapping(mediaSupport), new AtomEntryMapping()};
		for (FeedMapping format : formats) {
			for (Map.Entry<String, String> fieldPath : format.getFieldPaths().entrySet()) {
				// "ITEM" names the item element rather than a field, so it becomes an item path,
				// not a text mapping.
				if (fieldPath.getKey().equals("ITEM")) {
					itemPaths.add(fieldPath.getValue());
				} else {
					MappingUtils.addField(mappings, fieldPath.getKey(), fieldPath.getValue());
				}
			}
			format.addFields(mappings);
			if (mediaSupport) {
				format.addThumbnails(mappings, youTubeFeed);
			}
			if (youTubeFeed) {
				format.addMediaFields(mappings);
			}
		}
		// LinkMapping receives the rel, type and href values as indexes 0, 1 and 2 of setValue.
		mappings.add(new LinkMapping(this, NodeType.ATTRIBUTE, AtomEntryMapping.ENTRY_PATH + "/[http://www.w3.org/2005/Atom]link", "rel", "type", "href"));
	}

	private static String name(String uri, String localName) {
		return uri == null || uri.equals("") ? localName : "[" + uri + "]" + localName;
	}

	/**
	 * Parses the whole feed first; only then are the channel's old items replaced by the new ones.
	 * Returns the number of items.
	 */
	final int parse(InputStream in, String feedUrl) throws IOException, SAXException, ParserConfigurationException {
		entry = new FeedEntry(resolver, channelId);
		entry.setField("feed_xmlbase", feedUrl);
		SAXParserFactory factory = SAXParserFactory.newInstance();
		// Without namespace awareness uri and localName are not filled, and no bracketed Atom path
		// could match.
		factory.setNamespaceAware(true);
		factory.newSAXParser().parse(in, this);

		// Reached only when parsing threw nothing, so a malformed feed leaves the old items in
		// place.
		resolver.delete(ItemsTable.CONTENT_URI, "channel_id = " + channelId, null);
		for (ContentValues item : items) {
			resolver.insert(ItemsTable.CONTENT_URI, item);
		}
		return items.size();
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) {
		parentPaths.add(path);
		path += "/" + name(uri, localName);
		texts.add(new StringBuilder());
		// At an item's start the entry is cleared and takes the element's xml:base, read in the
		// XML namespace, when present.
		if (itemPaths.contains(path)) {
			entry.reset();
			String xmlBase = attributes.getValue("http://www.w3.org/XML/1998/namespace", "base");
			if (xmlBase != null) {
				entry.setField("xmlbase", xmlBase);
			}
		}
		for (PathMapping mapping : mappings) {
			// Attribute mappings run at the start tag, the only point where the attributes are
			// available.
			if (mapping.getType() == NodeType.ATTRIBUTE && mapping.getPath().equals(path)) {
				String[] names = mapping.getAttributes();
				for (int i = 0; i < names.length; i++) {
					String attribute = names[i];
					String value;
					if (attribute.startsWith("[")) {
						int end = attribute.indexOf(']');
						value = attributes.getValue(attribute.substring(1, end), attribute.substring(end + 1));
					} else {
						value = attributes.getValue("", attribute);
					}
					// A missing attribute passes null at its index.
					mapping.setValue(i, value, entry);
				}
			}
		}
	}

	@Override
	public void characters(char[] ch, int start, int length) {
		// One element's text may arrive in several chunks, so each is appended to the innermost
		// open element's buffer; a parent's buffer never holds a child's text.
		texts.get(texts.size() - 1).append(ch, start, length);
	}

	@Override
	public void endElement(String uri, String localName, String qName) {
		String text = texts.remove(texts.size() - 1).toString().trim();
		for (PathMapping mapping : mappings) {
			// Text mappings run at the end tag, once the element's full text is known.
			if (mapping.getType() == NodeType.TEXT && mapping.getPath().equals(path)) {
				mapping.setValue(0, text, entry);
			}
		}
		// The row is built at the item's end tag, after every child element's mapping has run.
		if (itemPaths.contains(path) && entry.valid) {
			ContentValues item = new ContentValues();
			item.put("channel_id", channelId);
			item.put("title", entry.title);
			item.put("description", entry.description);
			item.put("content", !entry.content.equals("") ? entry.content : entry.encoded);
			item.put("link", entry.link);
			item.put("media_link", entry.mediaLink);
			item.put("pubdate", entry.pubDate);
			item.put("thumb", entry.thumb);
			items.add(item);
		}
		// Restores the parent's path so that sibling elements build from it.
		path = parentPaths.remove(parentPaths.size() - 1);
	}
}
