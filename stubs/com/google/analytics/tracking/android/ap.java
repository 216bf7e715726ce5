// Stand-in for Google Analytics v3's GoogleAnalytics singleton (obfuscated name kept): not the
// library. It keeps the app opt-out in memory and hands out trackers that log their hits.
package com.google.analytics.tracking.android;

import android.content.Context;

public final class ap {
	private static ap instance;
	private boolean optOut = false;

	public static synchronized ap a(Context context) {
		if (instance == null) {
			instance = new ap();
		}
		return instance;
	}

	public bn a(String trackingId) {
		return new bn(this, trackingId);
	}

	public void b(boolean optOut) {
		this.optOut = optOut;
	}

	/** Reports the current opt-out to the callback. */
	public void a(as callback) {
		callback.a(optOut);
	}

	boolean isOptedOut() {
		return optOut;
	}
}
