package com.mivorio.dev78405.app216206;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Shows progress when the service announces that it is starting this activity's feed URL.
 */
public class Youtube30137$RSSStartReceiver extends BroadcastReceiver {

	public Youtube30137$RSSStartReceiver(Youtube30137 activity) {
		super();
		this.activity = activity;
	}

	final Youtube30137 activity;

	@Override
	public void onReceive(Context context, Intent intent) {
		String feedUrl = intent.getStringExtra("URL");
		// Broadcasts for other feed URLs are ignored.
		if (feedUrl != null && feedUrl.equals(Youtube30137.feedUrl)){
			activity.showProgress();
		}
	}
}
