package com.mivorio.dev78405.app216206;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class YoutubeTest {

	private final Application app = RuntimeEnvironment.getApplication();

	/** Runs the service that the screen started, if any, and delivers its broadcasts. */
	private boolean runStartedService() {
		Intent service = shadowOf(app).getNextStartedService();
		if (service == null) {
			return false;
		}
		Robolectric.buildService(RssService.class, service).create().get().onHandleIntent(service);
		shadowOf(Looper.getMainLooper()).idle();
		return true;
	}

	static void pull(View view, float fromY, float toY) {
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 50, fromY, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 50, toY, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 50, toY, 0));
	}

	@Test
	public void feedListShowsVideosOpensSharesAndRefreshes() throws Exception {
		StandInServer.start();
		Youtube30137 feed = FacebookTest.navigateTo(1, Youtube30137.class);
		assertTrue(runStartedService());
		ListView list = (ListView) feed.findViewById(android.R.id.list);
		assertEquals(4, list.getAdapter().getCount());
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("Roasting day at the harbour", ((TextView) row.findViewById(R.id.entry_title)).getText().toString());
		assertTrue(((TextView) row.findViewById(R.id.entry_date)).getText().toString().contains("2012"));

		list.performItemClick(row, 1, list.getAdapter().getItemId(1));
		Intent open = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, open.getAction());
		assertEquals("http://localhost:18080/watch?v=mv0001", open.getDataString());

		list.getOnItemLongClickListener().onItemLongClick(list, row, 2, 0);
		Intent share = shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("http://localhost:18080/watch?v=mv0002: How we cup our coffee", share.getStringExtra(Intent.EXTRA_TEXT));

		Youtube30137 reopened = Robolectric.buildActivity(Youtube30137.class).setup().get();
		assertNull(shadowOf(app).getNextStartedService());

		pull(reopened.findViewById(R.id.pull_refresh_list), 1, 400);
		assertTrue(runStartedService());
		shadowOf(reopened).clickMenuItem(R.id.refresh);
		assertTrue(runStartedService());
	}

	@Test
	public void feedUrlHeaderTapAndRefreshInFlight() {
		Youtube30137 feed = Robolectric.buildActivity(Youtube30137.class).setup().get();
		assertEquals("http://localhost:18080/feeds/api/users/mivorio/uploads?v=2", Youtube30137.feedUrl);
		shadowOf(app).getNextStartedService();

		ListView list = (ListView) feed.findViewById(android.R.id.list);
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		assertNull(shadowOf(app).getNextStartedActivity());

		feed.refreshFeed(true);
		assertNull(shadowOf(app).getNextStartedService());
	}

	@Test
	public void contentActivityShowsTheDescriptionOrLoadsTheLink() {
		Intent intent = new Intent(app, RSSContentActivity.class).putExtra("title", "T").putExtra("link", "http://example.com/a")
				.putExtra("description", "<p>D</p>").putExtra("FORMATTED_DATE", "May 1, 2012").putExtra("FEED_LIST_ACTIVITY_TITLE", "YouTube");
		RSSContentActivity content = Robolectric.buildActivity(RSSContentActivity.class, intent).setup().get();
		assertEquals("YouTube", content.getSupportActionBar().getTitle());
		assertEquals("May 1, 2012", ((TextView) content.findViewById(R.id.content_date)).getText().toString());
		assertEquals("<p>D</p>", shadowOf((WebView) content.findViewById(R.id.content_webview)).getLastLoadDataWithBaseURL().data);

		intent.putExtra("OPEN_LINK_IN_APP", true);
		content = Robolectric.buildActivity(RSSContentActivity.class, intent).setup().get();
		assertEquals("http://example.com/a", shadowOf((WebView) content.findViewById(R.id.content_webview)).getLastLoadedUrl());
	}
}
