package com.mivorio.dev78405.app216206;

import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;

/**
 * Receives feed progress broadcasts for the activity while a refresh it started is in flight.
 */
public class Youtube30137$RSSResponseReceiver extends BroadcastReceiver {

	public Youtube30137$RSSResponseReceiver(Youtube30137 activity) {
		super();
		this.activity = activity;
	}

	final Youtube30137 activity;

	@Override
	public void onReceive(Context context, Intent intent) {
		String feedUrl = intent.getStringExtra("URL");
		boolean starting = intent.getBooleanExtra("STARTING", false);
		if (intent.getAction().equals("com.mivorio.dev78405.app216206.intent.action.FEED_STARTING")){
			activity.showProgress();
		} else if (feedUrl != null && feedUrl.equals(Youtube30137.feedUrl)){
			if (starting){
				activity.showProgress();
			}
			else{
				// Finishing a load refreshes the list, drops this receiver, and stamps
				// last_update, which restarts the five-minute window.
				activity.hideProgress();
				activity.cursor.requery();
				activity.unregisterResponseReceiver();
				String now = DateUtils.currentDate();
				ContentResolver resolver = activity.getContentResolver();
				ContentValues updateValues = new ContentValues();
				updateValues.put("last_update", now);
				resolver.update(ChannelsTable.CONTENT_URI,
						updateValues,
						"_id=?",
						new String[]{Long.toString(activity.channelId)});
			}
		}
	}
}
