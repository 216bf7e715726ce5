/*
 * Turns a change of the analytics checkbox into the tracker's opt-out flag, which is the inverse
 * of the checked state.
 */
package com.mivorio.dev78405.app216206;

import android.preference.Preference;

final class AnalyticsPrefChangeListener implements Preference.OnPreferenceChangeListener {
	@Override
	public final boolean onPreferenceChange(Preference preference,
			Object newValue) {
		boolean enabled = (Boolean)newValue;
		boolean optOut = !enabled;
		AnalyticsTracker.getInstance().setOptOut(optOut);
		return true;
	}
}
