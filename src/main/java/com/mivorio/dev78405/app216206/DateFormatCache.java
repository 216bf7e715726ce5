/*
 * Reuses one SimpleDateFormat per pattern per thread from a thread-local, soft-referenced map.
 * Each format it creates is set to UTC.
 */
package com.mivorio.dev78405.app216206;

import java.lang.ref.SoftReference;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

final class DateFormatCache {

    // SimpleDateFormat is not thread-safe, so give one to each thread

	private static final ThreadLocal<SoftReference<Map<String, SimpleDateFormat>>> threadCache = new SoftMapThreadLocal();

	public static SimpleDateFormat getFormat(final String format, boolean useDefaultLocale) {
		Map<String, SimpleDateFormat> formats = threadCache.get().get();
		// A cleared soft reference yields null, so a fresh map is made and stored for this thread.
		if (formats == null) {
			formats = new HashMap<String, SimpleDateFormat>();
			threadCache.set(new SoftReference<Map<String, SimpleDateFormat>>(formats));
		}

		SimpleDateFormat simpleDateFormat = formats.get(format);
		if (simpleDateFormat == null) {
			// The cache is keyed by pattern alone, so the first call's locale choice sticks for
			// that pattern on this thread.
			if (useDefaultLocale) {
				simpleDateFormat = new SimpleDateFormat(format, Locale.getDefault());
			} else {
				simpleDateFormat = new SimpleDateFormat(format, Locale.US);
			}
			simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
			formats.put(format, simpleDateFormat);
		}

		return simpleDateFormat;
	}
}
