package com.mivorio.dev78405.app216206;

import android.app.IntentService;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.io.InputStream;
import java.net.URL;

/**
 * Downloads one feed and stores its items as the channel's items, announcing the start and the end
 * of the load. On a failure a short toast is shown and the old items stay.
 */
public class RssService extends IntentService {

	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	public RssService() {
		super("RssService");
	}

	private void announce(String action, String url) {
		Intent intent = new Intent(action);
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		intent.putExtra("URL", url);
		// True only for the starting action, so a receiver can tell the two announcements apart by
		// this extra.
		intent.putExtra("STARTING", action.endsWith("FEED_STARTING"));
		sendBroadcast(intent);
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		String url = intent.getStringExtra("URL");
		announce("com.mivorio.dev78405.app216206.intent.action.FEED_STARTING", url);
		try {
			FeedParser parser = new FeedParser(getContentResolver(),
					intent.getLongExtra("CHANNEL_ID", -1),
					intent.getBooleanExtra("MEDIA_SUPPORT", false),
					intent.getBooleanExtra("YOU_TUBE_FEED", false));
			InputStream in = new URL(url).openStream();
			try {
				parser.parse(in, url);
			} finally {
				in.close();
			}
		} catch (Exception e) {
			// Posted to the main looper because onHandleIntent runs on the service's worker
			// thread.
			mainHandler.post(new ToastRunnable(this, "The feed could not be loaded."));
		}
		// Sent after success and failure alike, so every start announcement is followed by an end.
		announce("com.mivorio.dev78405.app216206.intent.action.FEED_PROCESSED", url);
	}
}
