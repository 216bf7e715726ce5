// Stand-in for Google Analytics v3's app opt-out callback (obfuscated name kept): not the library.
package com.google.analytics.tracking.android;

public interface as {
	void a(boolean optedOut);
}
