package com.mivorio.dev78405.app216206;

import java.text.ParseException;
import java.util.Date;

/**
 * Feed dates are stored as one text format in UTC; RSS and Atom dates are read into it.
 */
final class DateUtils {

	/**
	 * The fields are fixed width and go from largest to smallest, so comparing the stored text
	 * orders values in time.
	 */
	static final String STORED_FORMAT = "yyyy-MM-dd HH:mm:ss";

	/**
	 * RFC 822 (RSS), then Atom with and without milliseconds; the zone may be Z or an offset.
	 */
	private static final String[] FEED_FORMATS = {
		"EEE, d MMM yyyy HH:mm:ss z",
		"yyyy-MM-dd'T'HH:mm:ss.SSSXXX",
		"yyyy-MM-dd'T'HH:mm:ssXXX"
	};

	static String currentDate() {
		return DateFormatCache.getFormat(STORED_FORMAT, false).format(new Date());
	}

	/**
	 * A value that no feed format reads is kept as given.
	 */
	static String formatDate(String value) {
		for (String format : FEED_FORMATS) {
			try {
				// The value is trimmed before each try. The first format that reads it wins, so
				// the order of FEED_FORMATS matters.
				Date date = DateFormatCache.getFormat(format, false).parse(value.trim());
				return DateFormatCache.getFormat(STORED_FORMAT, false).format(date);
			} catch (ParseException e) {
			}
		}
		// A value kept as given fails parse later, and FeedCursorAdapter then shows it as plain
		// text.
		return value;
	}

	/**
	 * Reads a stored date; null when there is none or it can't be read.
	 */
	static Date parse(String value) {
		// Null in gives null out.
		if (value == null) {
			return null;
		}
		try {
			return DateFormatCache.getFormat(STORED_FORMAT, false).parse(value);
		} catch (ParseException e) {
			return null;
		}
	}
}
