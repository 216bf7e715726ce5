/*
 * Maps string keys to soft references, so the garbage collector may drop bitmaps under memory
 * pressure while their keys stay in the map.
 */
package com.mivorio.dev78405.app216206;

import android.graphics.Bitmap;

import java.lang.ref.SoftReference;
import java.util.HashMap;

// Storage for holding bitmaps in volatile soft references
public final class BitmapMemoryCache implements BitmapCache {

	private final HashMap<String, SoftReference<Bitmap>> cache = new HashMap<String, SoftReference<Bitmap>>();
	@Override
	public final Bitmap getBitmap(String key) {
		// Requires a stored key, so check hasBitmap first; a null result means the bitmap was
		// collected.
		return cache.get(key).get();
	}

	@Override
	public final void putBitmap(String key, Bitmap img) {
		cache.put(key, new SoftReference<Bitmap>(img));
	}

	@Override
	public final boolean hasBitmap(String key) {
		return cache.containsKey(key);
	}

}
