package com.mivorio.dev78405.app216206;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FeedDataTest {

	private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

	private long channel(String link) {
		return ContentUris.parseId(resolver.insert(ChannelsTable.CONTENT_URI, link(link)));
	}

	/** The channel's items as title|link|media_link|thumb|pubdate|content, one a line. */
	private String items(long channelId) {
		Cursor c = resolver.query(ItemsTable.CONTENT_URI, new String[] {"title", "link", "media_link", "thumb", "pubdate", "content"},
				"channel_id = " + channelId, null, "_id");
		StringBuilder rows = new StringBuilder();
		while (c.moveToNext()) {
			for (int i = 0; i < 6; i++) {
				rows.append(i == 0 ? "" : "|").append(c.getString(i));
			}
			rows.append('\n');
		}
		c.close();
		return rows.toString();
	}

	private List<Intent> runService(String url, long channelId) {
		Intent intent = new Intent().putExtra("URL", url).putExtra("CHANNEL_ID", channelId)
				.putExtra("MEDIA_SUPPORT", true).putExtra("YOU_TUBE_FEED", true);
		Robolectric.buildService(RssService.class, intent).create().get().onHandleIntent(intent);
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
	}

	@Test
	public void serviceStoresTheFeedsVideosAndAnnouncesStartAndEnd() throws Exception {
		StandInServer.start();
		String url = "http://localhost:18080/feeds/api/users/mivorio/uploads?v=2";
		long channelId = channel(url);
		List<Intent> broadcasts = runService(url, channelId);
		assertEquals("Roasting day at the harbour|http://localhost:18080/watch?v=mv0001|http://localhost:18080/v/mv0001"
				+ "|http://localhost:18080/vi/mv0001/0.jpg|2012-05-01 10:00:00|A morning with the roasting team & the new drum.",
				items(channelId).split("\n")[0]);
		assertEquals(3, items(channelId).split("\n").length);
		assertEquals("com.mivorio.dev78405.app216206.intent.action.FEED_STARTING", broadcasts.get(0).getAction());
		assertEquals("com.mivorio.dev78405.app216206.intent.action.FEED_PROCESSED", broadcasts.get(1).getAction());
		assertEquals(url, broadcasts.get(1).getStringExtra("URL"));
		assertEquals(false, broadcasts.get(1).getBooleanExtra("STARTING", true));
		assertEquals(true, broadcasts.get(1).hasCategory(Intent.CATEGORY_DEFAULT));
	}

	@Test
	public void rssAndAtomItemsAreMapped() throws Exception {
		long rss = channel("rss");
		new FeedParser(resolver, rss, true, false).parse(getClass().getResourceAsStream("/feeds/rss.xml"), "http://www.example.com/rss/feed.xml");
		assertEquals("Relative|http://www.example.com/rss/news/story.html|https://www.example.com/a.mp4"
				+ "|http://www.example.com/a.jpg|2003-06-10 04:00:00|<p>Full</p>\nSecure|https://www.example.com/s.html|||2003-06-10 04:00:00|\n", items(rss));

		long atom = channel("atom");
		assertEquals(1, new FeedParser(resolver, atom, true, true).parse(getClass().getResourceAsStream("/feeds/atom.xml"), "http://x/feed"));
		assertEquals("Clip|http://x/watch?v=c1|http://x/v5||2012-05-01 10:00:00|\n", items(atom));
	}

	@Test
	public void feedDatesAreStoredInOneFormat() {
		assertEquals("2003-06-10 04:00:00", DateUtils.formatDate("Tue, 10 Jun 2003 04:00:00 GMT"));
		assertEquals("2012-05-01 10:00:00", DateUtils.formatDate("2012-05-01T10:00:00.000Z"));
		assertEquals("2012-05-01 09:00:00", DateUtils.formatDate("2012-05-01T10:00:00+01:00"));
		assertEquals("last Tuesday", DateUtils.formatDate("last Tuesday"));
		assertEquals(null, DateUtils.parse("last Tuesday"));
	}

	@Test
	public void aFailedLoadToastsAnnouncesTheEndAndKeepsOldItems() throws Exception {
		StandInServer.start();
		String url = "http://localhost:18080/feeds/api/users/nobody/uploads";
		long channelId = channel(url);
		ContentValues old = new ContentValues();
		old.put("channel_id", channelId);
		old.put("title", "Old");
		resolver.insert(ItemsTable.CONTENT_URI, old);
		List<Intent> broadcasts = runService(url, channelId);
		assertEquals("The feed could not be loaded.", ShadowToast.getTextOfLatestToast());
		assertEquals("com.mivorio.dev78405.app216206.intent.action.FEED_PROCESSED", broadcasts.get(1).getAction());
		assertEquals("Old", items(channelId).split("\\|")[0]);
	}

	@Test
	public void aChannelLinkIsStoredOnce() {
		Uri first = resolver.insert(ChannelsTable.CONTENT_URI, link("http://example.com/feed"));
		assertEquals(first, resolver.insert(ChannelsTable.CONTENT_URI, link("http://example.com/feed")));
		Cursor all = resolver.query(ChannelsTable.CONTENT_URI, null, null, null, null);
		assertEquals(1, all.getCount());
		all.close();
	}

	private static ContentValues link(String link) {
		ContentValues values = new ContentValues();
		values.put("link", link);
		return values;
	}
}
