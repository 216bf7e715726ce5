/*
 * Runnable that hands a bitmap already in the owner loader's cache to the request's callback,
 * wrapped as a BitmapDrawable.
 */
package com.mivorio.dev78405.app216206;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

final class CachedDelivery implements Runnable {
	CachedDelivery(QueueWorker loader, ImageRequest request) {
		this.loader = loader;
		this.request = request;
	}
	final QueueWorker loader;
	final ImageRequest request;
	@Override
	@SuppressWarnings("deprecation")
	public final void run() {
		if (request.callback != null) {
			Bitmap gotBitmap = loader.owner.cacheStore.getBitmap(request.url);
			// Delivers nothing if the soft-cached bitmap was collected after QueueWorker checked
			// it.
			if (gotBitmap != null) request.callback.onDrawableLoaded(new BitmapDrawable(gotBitmap));
		}
	}
}
