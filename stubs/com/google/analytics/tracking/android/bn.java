// Stand-in for Google Analytics v3's Tracker (obfuscated name kept): not the library. Hits are
// written to android.util.Log instead of being sent; nothing is sent while the app is opted out.
package com.google.analytics.tracking.android;

import android.util.Log;

public final class bn {
	private static final String TAG = "AnalyticsStandIn";
	private final ap analytics;
	private final String trackingId;
	private boolean anonymizeIp;
	private String appVersion;

	bn(ap analytics, String trackingId) {
		this.analytics = analytics;
		this.trackingId = trackingId;
	}

	public void a(boolean anonymizeIp) {
		this.anonymizeIp = anonymizeIp;
	}

	public void b(String appVersion) {
		this.appVersion = appVersion;
	}

	/** A screen view hit. */
	public void c(String screenName) {
		hit("screen " + screenName);
	}

	/** An event hit. */
	public void a(String category, String action, String label, Long value) {
		hit("event " + category + "/" + action + "/" + label + "/" + value);
	}

	private void hit(String text) {
		if (!analytics.isOptedOut()) {
			Log.i(TAG, trackingId + " v" + appVersion + (anonymizeIp ? " anonymized " : " ") + text);
		}
	}
}
