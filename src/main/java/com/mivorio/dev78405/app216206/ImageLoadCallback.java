package com.mivorio.dev78405.app216206;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

/**
 * Sets a loaded image only while the view's tag still names its url; a recycled view that wants
 * another image is left alone.
 */
final class ImageLoadCallback implements DrawableCallback {
	ImageLoadCallback(ImageView view, String url) {
		this.view = view;
		this.url = url;
	}

	final ImageView view;
	final String url;

	@Override
	public final void onDrawableLoaded(BitmapDrawable img) {
		// Nothing is set when the tag is null, as after a cache hit, or when it names another url.
		if (url.equals(view.getTag())) {
			view.setImageDrawable(img);
		}
	}
}
