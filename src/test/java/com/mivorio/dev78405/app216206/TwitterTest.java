package com.mivorio.dev78405.app216206;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import twitter4j.json.DataObjectFactory;

@RunWith(RobolectricTestRunner.class)
public class TwitterTest {

	/** Idles the main looper until the background load has delivered. */
	private static void waitFor(Callable<Boolean> done) throws Exception {
		for (int i = 0; i < 200 && !done.call(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(done.call());
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	private static ListView list(Twitter12697 twitter) {
		return (ListView) twitter.findViewById(android.R.id.list);
	}

	@Test
	public void timelineRowsShowTheAccountsTweetsAndSearchReloadsOnPull() throws Exception {
		StandInServer.start();
		final Twitter12697 twitter = FacebookTest.navigateTo(3, Twitter12697.class);
		waitFor(() -> list(twitter).getAdapter().getCount() == 4);
		View row = list(twitter).getAdapter().getView(1, null, list(twitter));
		assertEquals("Mivorio Coffee", text(row, R.id.twitter_name));
		assertEquals("@mivorio", text(row, R.id.twitter_screenname));
		assertEquals("5 minutes ago", text(row, R.id.twitter_date));
		Spanned tweet = (Spanned) ((TextView) row.findViewById(R.id.twitter_description)).getText();
		ForegroundColorSpan[] spans = tweet.getSpans(0, tweet.length(), ForegroundColorSpan.class);
		assertEquals(3, spans.length);
		assertEquals("@harbourfriend", tweet.subSequence(tweet.getSpanStart(spans[0]), tweet.getSpanEnd(spans[0])).toString());
		assertEquals("#coffee", tweet.subSequence(tweet.getSpanStart(spans[1]), tweet.getSpanEnd(spans[1])).toString());

		twitter.feed = new TwitterFeed("#COFFEE");
		YoutubeTest.pull(twitter.findViewById(R.id.pull_refresh_list), 1, 400);
		waitFor(() -> list(twitter).getAdapter().getCount() == 3);
		row = list(twitter).getAdapter().getView(2, null, list(twitter));
		assertEquals("@harbourfriend", text(row, R.id.twitter_name));
		assertEquals("Best #coffee in town is at @mivorio", text(row, R.id.twitter_description));
	}

	@Test
	public void anUnknownAccountToastsAndKeepsTheList() throws Exception {
		StandInServer.start();
		final Twitter12697 twitter = Robolectric.buildActivity(Twitter12697.class).setup().get();
		waitFor(() -> list(twitter).getAdapter().getCount() == 4);
		twitter.feed = new TwitterFeed("@nobody");
		twitter.refreshTimeline();
		waitFor(() -> ShadowToast.getLatestToast() != null);
		assertEquals("The tweets could not be loaded.", ShadowToast.getTextOfLatestToast());
		assertEquals(4, list(twitter).getAdapter().getCount());
	}

	private static TweetItem status(long agoMillis, String text, String hashtagIndices) throws Exception {
		SimpleDateFormat format = new SimpleDateFormat("EEE MMM dd HH:mm:ss Z yyyy", Locale.US);
		return new TweetItem(DataObjectFactory.createStatus("{\"id\":1,\"text\":\"" + text + "\",\"created_at\":\""
				+ format.format(new Date(System.currentTimeMillis() - agoMillis)) + "\",\"user\":{\"id\":2,\"name\":\"N\",\"screen_name\":\"s\"},"
				+ "\"entities\":{\"user_mentions\":[],\"urls\":[],\"hashtags\":[{\"text\":\"tag\",\"indices\":[" + hashtagIndices + "]}]}}"), "");
	}

	private static String dateLabel(TweetItem item) {
		ArrayList<TweetItem> items = new ArrayList<TweetItem>();
		items.add(item);
		TweetAdapter adapter = new TweetAdapter(RuntimeEnvironment.getApplication(), items, null);
		return text(adapter.getView(0, null, null), R.id.twitter_date);
	}

	@Test
	public void dateLabelsAcrossTheirThresholds() throws Exception {
		assertTrue(dateLabel(status(30000, "t", "0,1")).endsWith("seconds ago"));
		assertEquals("5 minutes ago", dateLabel(status(5 * 60000 + 5000, "t", "0,1")));
		assertEquals("2 hours ago", dateLabel(status(2 * 3600000 + 5000, "t", "0,1")));
		assertTrue(dateLabel(status(2 * 86400000L + 5000, "t", "0,1")).startsWith("2 days ago - "));
		String old = dateLabel(status(5 * 86400000L, "t", "0,1"));
		String future = dateLabel(status(-3600000, "t", "0,1"));
		assertFalse(old.contains("ago") || future.contains("ago"));
		assertTrue(old.contains(" - ") && future.contains(" - "));
	}

	@Test
	public void aSpanPastTheTextIsShiftedBack() throws Exception {
		ArrayList<TweetItem> items = new ArrayList<TweetItem>();
		items.add(status(0, "hi #tag", "5,9"));
		View row = new TweetAdapter(RuntimeEnvironment.getApplication(), items, null).getView(0, null, null);
		Spanned text = (Spanned) ((TextView) row.findViewById(R.id.twitter_description)).getText();
		ForegroundColorSpan span = text.getSpans(0, text.length(), ForegroundColorSpan.class)[0];
		assertEquals(3, text.getSpanStart(span));
		assertEquals(7, text.getSpanEnd(span));
	}
}
