package com.mivorio.dev78405.app216206;

/**
 * Tells whether the share item is visible.
 */
public interface ShareVisibility {
	boolean isVisible();
}
