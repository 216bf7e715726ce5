package com.mivorio.dev78405.app216206;

/**
 * Called when the user has pulled a list down to refresh it.
 */
public interface RefreshCallback {
	/**
	 * Called on the main thread, after the header already shows refreshing.
	 */
	void onRefresh();
}
