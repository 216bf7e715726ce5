package com.mivorio.dev78405.app216206;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads remote images on a background thread, keeps them in memory and delivers them on the main
 * thread.
 */
final class ImageLoader {

	/**
	 * With one instance, all callers share one cache and one worker thread.
	 */
	private static final ImageLoader INSTANCE = new ImageLoader();

	private final BitmapMemoryCache cache = new BitmapMemoryCache();
	/**
	 * One thread means downloads run one at a time, in the order they were requested.
	 */
	private final ExecutorService executor = Executors.newSingleThreadExecutor();

	static ImageLoader getInstance() {
		return INSTANCE;
	}

	/**
	 * Gives the drawable at once when it is cached; otherwise null, and the callback gets it once
	 * it has been loaded.
	 */
	final BitmapDrawable loadDrawable(final String url, final DrawableCallback callback) {
		Bitmap cached;
		// The cache is locked because the worker thread writes to it while the main thread reads
		// it.
		synchronized (cache) {
			cached = cache.hasBitmap(url) ? cache.getBitmap(url) : null;
		}
		if (cached != null) {
			return new BitmapDrawable(cached);
		}
		// Posting through the main looper runs the callback on the main thread, although the load
		// runs on the worker.
		final Handler mainHandler = new Handler(Looper.getMainLooper());
		executor.execute(new Runnable() {
			@Override
			public void run() {
				final Bitmap bitmap = RemoteBitmapLoader.loadBitmap(url);
				// A failed load never calls the callback, so the view keeps whatever it already
				// shows.
				if (bitmap != null) {
					synchronized (cache) {
						cache.putBitmap(url, bitmap);
					}
					mainHandler.post(new Runnable() {
						@Override
						public void run() {
							callback.onDrawableLoaded(new BitmapDrawable(bitmap));
						}
					});
				}
			}
		});
		return null;
	}
}
