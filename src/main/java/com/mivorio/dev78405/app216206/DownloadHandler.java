package com.mivorio.dev78405.app216206;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;
import android.widget.Toast;

/**
 * Hands a download to an app that can view its url; with no such app, a short toast.
 */
final class DownloadHandler implements DownloadListener {
	DownloadHandler(Facebook20825 activity) {
		this.activity = activity;
	}

	/**
	 * Used as the context for both startActivity and the toast.
	 */
	final Facebook20825 activity;

	@Override
	public final void onDownloadStart(String url, String userAgent, String contentDisposition,
			String mimetype, long contentLength) {
		try {
			// Only the url decides which app gets the download. The other arguments play no part.
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
		} catch (ActivityNotFoundException anfe) {
			Toast.makeText(activity, "No application could be found to open the download.", Toast.LENGTH_SHORT).show();
		}
	}
}
