/*
 * On each opt-out change, saves the opposite value as the analytics-enabled preference through the
 * tracker singleton.
 */
package com.mivorio.dev78405.app216206;

final class TrackerOptOutListener implements OptOutCallback {
	final AnalyticsTracker tracker;
	TrackerOptOutListener(AnalyticsTracker tracker){
		this.tracker = tracker;
	}
	@Override
	public final void onOptOutChanged(boolean optedOut) {
		AnalyticsTracker.getInstance().saveOptOutPreference(!optedOut);
	}
}
