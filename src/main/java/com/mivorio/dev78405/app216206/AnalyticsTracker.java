/*
 * Holds one lazily created tracker instance, through the holder class, that wraps the analytics
 * library objects created in init. Every send and opt-out call does nothing until init has run
 * with a non-null context while the static enabled flag is true. Opt-out changes reported back by
 * the library are stored as the ENABLE_ANALYTICS preference through Analytics.
 */
package com.mivorio.dev78405.app216206;

import android.content.Context;

public final class AnalyticsTracker {
	private static boolean enabled = true;
	private Context appContext;
	private com.google.analytics.tracking.android.ap analytics;
	private com.google.analytics.tracking.android.bn tracker;
	
	public final void init(Context context){
		// This is computed before appContext is set, so the one-time setup below runs only on the
		// first call that produces a tracker, and later calls repeat only the block above.
		boolean firstTime = appContext == null;
		if (context != null && enabled){
			appContext = context.getApplicationContext();
			analytics = com.google.analytics.tracking.android.ap.a(context);
			tracker = analytics.a("UA-00000000-0");
			tracker.a(true);
			tracker.b("3.0.11");
		}
		if (firstTime && tracker != null){
			setOptOutCallback(new TrackerOptOutListener(this));
			com.google.analytics.tracking.android.v.a().a(300); 
			// The current default handler is passed along rather than dropped.
			Thread.setDefaultUncaughtExceptionHandler(new com.google.analytics.tracking.android.s(tracker,
		     com.google.analytics.tracking.android.v.a(), Thread.getDefaultUncaughtExceptionHandler(), appContext));
		}
	}
	public final void setOptOutCallback(OptOutCallback callback){
		if (analytics != null){
			analytics.a(new TrackerCallbackAdapter(this, callback));
		}
	}
	public final void sendScreenView(String screenName){
		if (tracker != null && enabled){
			tracker.c(screenName);
		}
	}
	public final void sendEvent(String category, String action, String label, Long value){
		if (tracker != null && enabled){
			if (label == null){
				label = "com.mivorio.dev78405.app216206";
			}
			tracker.a(category, action, label, value);
		}
	}
	public final void setOptOut(boolean optOut){
		if (analytics != null){
			analytics.b(optOut);
		}
	}
	public final void sendPing(){
		sendEvent("", "", "", 0L);
	}
	public final void saveOptOutPreference(boolean optIn){
		Analytics.setAnalyticsEnabled(appContext, optIn);
	}
	private AnalyticsTracker(){}
	private static final class AnalyticsTrackerHolder{
		public static final AnalyticsTracker INSTANCE = new AnalyticsTracker();
	}
	public static AnalyticsTracker getInstance() {
		return AnalyticsTrackerHolder.INSTANCE;
	}
}
