package com.mivorio.dev78405.app216206;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows the refresh spinner while a page loads and takes it away once the page has finished.
 */
final class PageClient extends WebViewClient {
	PageClient(Facebook20825 activity) {
		this.activity = activity;
	}

	final Facebook20825 activity;

	@Override
	public final void onPageStarted(WebView view, String url, Bitmap favicon) {
		// progressShown is true from a page's start until it finishes. contentShown becomes true
		// at the first finished page and is not reset here.
		activity.progressShown = true;
		activity.showProgress();
	}

	@Override
	public final void onPageFinished(WebView view, String url) {
		activity.progressShown = false;
		activity.contentShown = true;
		activity.hideProgress();
	}
}
