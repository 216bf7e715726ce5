package com.mivorio.dev78405.app216206;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;

import java.io.IOException;
import java.io.InputStream;

/**
 * Asynchronously loads images 
 */
final class QueueWorker implements Runnable {
	  /**
	   * Drains the owner's pending requests on whatever thread runs it.
	   */
	  QueueWorker(AsyncImageLoader owner) {
		  this.owner = owner;
	  }
	  final AsyncImageLoader owner;
	
	  @Override
	  public final void run() {
		  synchronized (this) {
			  // Loops until the shared list is empty, taking the oldest request first.
			  while (owner.pendingRequests.size() > 0) {
				  ImageRequest request = owner.pendingRequests.remove(0);
				  // cached images are used if available
				  if (owner.cacheStore.hasBitmap(request.url) && owner.cacheStore.getBitmap(request.url) != null) {
					  // Callbacks run on the main handler's thread, not this worker thread.
					  owner.mainHandler.post(new CachedDelivery(QueueWorker.this, request));
				  } else {
					  try {
						  BitmapDrawable bd = null;
						  Context context = null;
						  // The context is held weakly; once it is gone the request is dropped
						  // without delivery.
						  if (owner.contextRef != null) {
							   context = owner.contextRef.get();
						  }
						  if (context != null) {
							  // The url is read as a path inside the app's assets.
							  InputStream imageStream = context.getResources().getAssets().open(request.url);
							  try {
								  bd = new BitmapDrawable(context.getResources(), imageStream);
							  } finally {
								  imageStream.close();
							  }
							  // store the image in cache before delivering it
							  owner.cacheStore.putBitmap(request.url, bd.getBitmap());
							  // deliver the request; the callback is checked for null on delivery
							  owner.mainHandler.post(new DrawableDelivery(QueueWorker.this, request, bd));
						 }
					  } catch (IOException fnfe) {
						  // image could not be read from assets so none can be loaded
					  }
				  }
			  }
		}
	 }
 }
