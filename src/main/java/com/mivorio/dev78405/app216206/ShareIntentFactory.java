package com.mivorio.dev78405.app216206;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * One per history file: the share intent and the apps that take it.
 */
final class ShareIntentFactory {

	/**
	 * Keyed by history file name; entries are never removed, so each factory lives as long as the
	 * process.
	 */
	private static final HashMap<String, ShareIntentFactory> factories = new HashMap<String, ShareIntentFactory>();

	private final Context context;
	private Intent intent;
	private List<ResolveInfo> activities = new ArrayList<ResolveInfo>();

	private ShareIntentFactory(Context context) {
		this.context = context;
	}

	/**
	 * Synchronized so two callers with the same name cannot create two factories.
	 */
	static synchronized ShareIntentFactory get(Context context, String historyFileName) {
		ShareIntentFactory factory = factories.get(historyFileName);
		if (factory == null) {
			// The application context is kept, since the factory outlives any activity that asks
			// for it.
			factory = new ShareIntentFactory(context.getApplicationContext());
			factories.put(historyFileName, factory);
		}
		return factory;
	}

	/**
	 * Sets the share intent and looks up the apps that take it; a null intent leaves none.
	 */
	final void setIntent(Intent intent) {
		this.intent = intent;
		// The list is replaced, not updated, so a list handed out earlier still shows the old
		// apps.
		activities = intent == null ? new ArrayList<ResolveInfo>()
				: context.getPackageManager().queryIntentActivities(intent, 0);
	}

	final List<ResolveInfo> getActivities() {
		return activities;
	}

	/**
	 * The share intent aimed at the app at that index; null when there is no such app.
	 */
	final Intent chooseActivity(int index) {
		if (intent == null || index < 0 || index >= activities.size()) {
			return null;
		}
		ResolveInfo app = activities.get(index);
		// A copy, so the stored intent keeps no component and serves later picks.
		Intent chosen = new Intent(intent);
		chosen.setComponent(new ComponentName(app.activityInfo.packageName, app.activityInfo.name));
		return chosen;
	}
}
