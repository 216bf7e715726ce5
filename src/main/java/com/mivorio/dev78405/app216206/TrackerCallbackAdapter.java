/*
 * Lets an OptOutCallback be registered where AnalyticsTracker.setOptOutCallback needs this
 * interface: a(boolean) passes the opt-out value straight to the wrapped callback.
 */
package com.mivorio.dev78405.app216206;

final class TrackerCallbackAdapter implements com.google.analytics.tracking.android.as {
	TrackerCallbackAdapter(AnalyticsTracker tracker, OptOutCallback callback){
		this.tracker = tracker;
		this.callback = callback;
	}
	final AnalyticsTracker tracker;
	final OptOutCallback callback;
	@Override
	public final void a(boolean optedOut) {
		callback.onOptOutChanged(optedOut);
	}
}
