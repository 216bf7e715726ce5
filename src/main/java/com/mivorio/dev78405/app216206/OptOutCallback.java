/*
 * Callback that receives the new opt-out state whenever it changes.
 */
package com.mivorio.dev78405.app216206;

public interface OptOutCallback {
	void onOptOutChanged(boolean optedOut);
}
