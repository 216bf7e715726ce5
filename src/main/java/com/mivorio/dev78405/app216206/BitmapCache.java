package com.mivorio.dev78405.app216206;

import android.graphics.Bitmap;

// Cache for holding bitmap images
public interface BitmapCache {
	/**
	 * Returns the bitmap stored under the key; a key may be present while its bitmap is gone.
	 */
	Bitmap getBitmap(String key);
	void putBitmap(String key, Bitmap img);
	boolean hasBitmap(String key);
}
