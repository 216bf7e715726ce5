package com.mivorio.dev78405.app216206;

import android.view.View;

// Receives a view
public interface ViewCallback {
	/**
	 * Receives a view.
	 */
	void onView(View img);
}
