package com.mivorio.dev78405.app216206;

import java.lang.ref.SoftReference;
import java.util.HashMap;

/**
 * Each thread starts with a soft reference to an empty map.
 */
final class SoftMapThreadLocal extends ThreadLocal {

	@Override
	protected final Object initialValue() {
		return new SoftReference(new HashMap());
	}
}
