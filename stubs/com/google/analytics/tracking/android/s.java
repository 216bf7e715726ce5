// Stand-in for Google Analytics v3's ExceptionReporter (obfuscated name kept): not the library.
// It logs an uncaught throwable and hands it on to the handler it was given.
package com.google.analytics.tracking.android;

import android.content.Context;
import android.util.Log;

public final class s implements Thread.UncaughtExceptionHandler {
	private final Thread.UncaughtExceptionHandler next;

	public s(bn tracker, v dispatcher, Thread.UncaughtExceptionHandler next, Context context) {
		this.next = next;
	}

	@Override
	public void uncaughtException(Thread thread, Throwable throwable) {
		Log.e("AnalyticsStandIn", "uncaught exception in " + thread.getName(), throwable);
		if (next != null) {
			next.uncaughtException(thread, throwable);
		}
	}
}
