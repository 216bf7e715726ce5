package com.mivorio.dev78405.app216206;

/**
 * Pulling the feed list down reloads the feed at once.
 */
final class PullRefreshListener implements RefreshCallback {
	PullRefreshListener(Youtube30137 activity) {
		this.activity = activity;
	}

	final Youtube30137 activity;

	@Override
	public final void onRefresh() {
		// A pull always passes true, the at-once reload the class names.
		activity.refreshFeed(true);
	}
}
