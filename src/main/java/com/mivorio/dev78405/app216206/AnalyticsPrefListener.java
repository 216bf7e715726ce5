/*
 * Receives opt-out changes and mirrors them as the enabled state: it stores the inverse under
 * ENABLE_ANALYTICS with a synchronous commit, then sets the checkbox so the settings screen
 * matches the stored value.
 */
package com.mivorio.dev78405.app216206;

import android.content.SharedPreferences;
import android.preference.CheckBoxPreference;

final class AnalyticsPrefListener implements OptOutCallback {
	final SharedPreferences prefs;
	final CheckBoxPreference checkBox; 

	AnalyticsPrefListener(SharedPreferences prefs, CheckBoxPreference checkBox){
		this.prefs = prefs;
		this.checkBox = checkBox;
	}

	@Override
	public final void onOptOutChanged(boolean optedOut) {
		SharedPreferences.Editor editor = prefs.edit();
		boolean enabled = !optedOut;
		editor.putBoolean("ENABLE_ANALYTICS", enabled);
		editor.commit();
		checkBox.setChecked(enabled);
	}
}
