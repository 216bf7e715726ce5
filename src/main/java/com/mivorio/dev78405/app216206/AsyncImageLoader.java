/*
 * Returns a cached bitmap as a drawable right away, or else queues a request with its callback and
 * returns null, leaving the work to a single background thread that runs QueueWorker. The thread
 * is started on the first queued request. Once it has terminated, it is replaced by a new thread
 * over the same runnable, because a finished Java thread can't be started again.
 */
package com.mivorio.dev78405.app216206;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AsyncImageLoader {
	/**
	 * The no-argument Handler binds to the Looper of the thread that constructs the loader.
	 */
	final Handler mainHandler = new Handler();
	final List<ImageRequest> pendingRequests;
	final BitmapCache cacheStore;
	private final QueueWorker loaderRunnable = new QueueWorker(this);
	static final String TAG = AsyncImageLoader.class.getName();
	WeakReference<Context> contextRef = null;
	private Thread workerThread = new Thread(loaderRunnable);

	public static AsyncImageLoader create(Context context){
		return new AsyncImageLoader(new BitmapMemoryCache(), context);
	}
	
	private AsyncImageLoader(BitmapCache cacheStore, Context context)
	{
		this.cacheStore = cacheStore;
		// Wrapped with Collections.synchronizedList so that each add or remove call is atomic
		// across threads.
		pendingRequests = Collections.synchronizedList(new ArrayList<ImageRequest>());
		this.contextRef = new WeakReference<Context>(context);
	}

	public final BitmapDrawable load(String bitmapUrl, DrawableCallback callback)
	{
		if (cacheStore.hasBitmap(bitmapUrl)){
			Bitmap cachedBitmap = cacheStore.getBitmap(bitmapUrl);
			// An entry can vanish between hasBitmap and getBitmap, and a null result falls through
			// to queueing.
			if (cachedBitmap != null){
				return new BitmapDrawable(cachedBitmap);
			}
		}
		// not cached yet: queue the request for the worker thread
		ImageRequest request = new ImageRequest(this);
		request.url = bitmapUrl;
		request.callback = callback;
		pendingRequests.add(request);
		if (workerThread.getState() == Thread.State.NEW){
			workerThread.start();
		} else if (workerThread.getState() == Thread.State.TERMINATED){
			workerThread = new Thread(loaderRunnable);
			workerThread.start();
		}
		return null;
	}
	
}
