// Stand-in for Google Analytics v3's GAServiceManager (obfuscated name kept): not the library.
// It only keeps the dispatch period; hits are logged at once by the tracker stand-in.
package com.google.analytics.tracking.android;

public final class v {
	private static final v instance = new v();
	private int dispatchPeriod;

	public static v a() {
		return instance;
	}

	public void a(int dispatchPeriod) {
		this.dispatchPeriod = dispatchPeriod;
	}
}
