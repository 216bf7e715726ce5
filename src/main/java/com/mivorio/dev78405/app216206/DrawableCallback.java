package com.mivorio.dev78405.app216206;

import android.graphics.drawable.BitmapDrawable;

// Delivers the results of an asynchronous image load back to ImageView host
public interface DrawableCallback {
	/**
	 * Receives the drawable once it has been loaded.
	 */
	void onDrawableLoaded(BitmapDrawable img);
}
