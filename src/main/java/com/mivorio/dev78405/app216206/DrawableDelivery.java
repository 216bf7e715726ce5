/*
 * Runnable that passes an already loaded drawable to the request's callback, and does nothing when
 * the request has no callback.
 */
package com.mivorio.dev78405.app216206;

import android.graphics.drawable.BitmapDrawable;

final class DrawableDelivery implements Runnable {
	DrawableDelivery (QueueWorker loader, ImageRequest request, BitmapDrawable drawable) {
		this.loader = loader;
		this.request = request;
		this.drawable = drawable;
	}

	final QueueWorker loader;
	final ImageRequest request;
	final BitmapDrawable drawable;

	@Override
	public final void run() {
		if (request.callback != null) request.callback.onDrawableLoaded(drawable);
	}
}
