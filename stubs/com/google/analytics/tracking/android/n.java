// Stand-in for Google Analytics v3's EasyTracker (obfuscated name kept): not the library. The app
// only compiles against it (its analyticsEnabled switch is off), so its calls do nothing.
package com.google.analytics.tracking.android;

import android.app.Activity;
import android.content.Context;

public final class n {
	private static final n instance = new n();

	public static n a() {
		return instance;
	}

	public static bn b() {
		return null;
	}

	public void a(Context context) {
	}

	public void b(Activity activity) {
	}
}
