/*
 * Routes app analytics calls to two backends, each behind its own static flag: calls into the
 * analytics library classes run only when analyticsEnabled is set, and AnalyticsTracker singleton
 * calls run only when trackingEnabled is set. Activities call startTracking, trackScreen and
 * stopTracking through their lifecycle, and events go to one backend or to both. The user's choice
 * lives under the ENABLE_ANALYTICS key of the default shared preferences, and addAnalyticsPrefs
 * links that settings checkbox to the tracker's opt-out state in both directions.
 */
package com.mivorio.dev78405.app216206;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceManager;

import com.actionbarsherlock.app.SherlockPreferenceActivity;

public final class Analytics {
	/**
	 * With these defaults only the AnalyticsTracker branches run, and the library branches stay
	 * off.
	 */
	private static boolean analyticsEnabled = false;
	private static boolean trackingEnabled = true;
	
	static void stopTracking(Activity activity)
	{
		if (analyticsEnabled){
			com.google.analytics.tracking.android.n.a().b(activity);
		}
		if (trackingEnabled){
			// sendPing sends an event with empty category, action and label and a value of 0.
			AnalyticsTracker.getInstance().sendPing();
		}
	}
	
	static void trackScreen(Activity activity, String screenName){
		if (analyticsEnabled){
			com.google.analytics.tracking.android.n.a().a(activity);
		}
		if (trackingEnabled){
			AnalyticsTracker.getInstance().sendScreenView(screenName);
		}
	}
	
	static void startTracking(Context context){
		if (analyticsEnabled){
			com.google.analytics.tracking.android.n.a().a(context);
		}
		if (trackingEnabled){
			AnalyticsTracker.getInstance().init(context);
		}
	}
	
	/**
	 * Does nothing when the context is null, and commit writes synchronously before returning.
	 */
	static void setAnalyticsEnabled(Context context, boolean enabled){
		if (context != null){
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
			if (prefs != null){
				SharedPreferences.Editor editor = prefs.edit();
				editor.putBoolean("ENABLE_ANALYTICS", enabled);
				editor.commit();
			}
		}
	}
	
	@SuppressWarnings("deprecation")
	static void addAnalyticsPrefs(SherlockPreferenceActivity activity){
		// The checkbox appears only when at least one backend is on. Checkbox changes update the
		// tracker's opt-out, and opt-out changes reported by the tracker are written back to the
		// preference and the checkbox.
		if (isTrackingActive()){
			activity.addPreferencesFromResource(R.xml.analytics_prefs);
			CheckBoxPreference cb = (CheckBoxPreference)activity.findPreference("ENABLE_ANALYTICS");
			if (cb != null){
				SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
				if (prefs != null){
					AnalyticsTracker.getInstance().setOptOutCallback(new AnalyticsPrefListener(prefs, cb));	
				}
				cb.setOnPreferenceChangeListener(new AnalyticsPrefChangeListener());
			}
		}
	}
	
	static void sendScreenView(String screenName){
		if (analyticsEnabled){
			com.google.analytics.tracking.android.n.a();
			com.google.analytics.tracking.android.n.b().c(screenName);
		}
	}
	
	static void sendEvent(String category, String action, String label){
		if (analyticsEnabled){
			com.google.analytics.tracking.android.n.a();
			com.google.analytics.tracking.android.n.b().a(category, action, label, null);
		}
	}
	
	static boolean isTrackingActive(){
		return analyticsEnabled || trackingEnabled;
	}
	
	static void sendTrackerEvent(String category, String action, String label){
		if (trackingEnabled){
			AnalyticsTracker.getInstance().sendEvent(category, action, label, null);
		}
	}
	
	static boolean isAnalyticsEnabled(Context context){
		boolean enabled = false;
		if (context != null){
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
			if (prefs != null){
				// An unset key reads as enabled, and a null context gives false.
				enabled = prefs.getBoolean("ENABLE_ANALYTICS", true);
			}
		}
		return enabled;
	}
	
	static void trackEventEverywhere(String category, String action, String label){
		sendEvent(category, action, label);
		sendTrackerEvent(category, action, label);
	}
}
