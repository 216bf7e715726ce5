/*
 * Shows tweets in a pull-to-refresh list: either a search for the configured term or the timeline
 * of the account it names, depending on which refresh method is called. Each load runs on a new
 * thread and collects results into a fresh list. It then hands that list to the main thread, which
 * replaces the items the adapter shows and resets the pull header. The shown list is only changed
 * on the main thread.
 */
package com.mivorio.dev78405.app216206;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.Toast;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

import java.util.ArrayList;

import twitter4j.Query;
import twitter4j.Status;
import twitter4j.Tweet;
import twitter4j.Twitter;
import twitter4j.TwitterException;
import twitter4j.TwitterFactory;

/**
 * The configured account's timeline, or the configured search, as a list that is pulled down to
 * load it again.
 */
public class Twitter12697 extends SherlockActivity {

	int screenIndex = -1;
	TwitterFeed feed;
	private final ArrayList<TweetItem> items = new ArrayList<TweetItem>();
	private TweetAdapter adapter;
	private PullToRefreshListView pullRefreshList;

	final void refreshTimeline() {
		load(false);
	}

	final void refreshSearch() {
		load(true);
	}

	/**
	 * Loads off the main thread; the list is filled on the main thread, and a failure shows a
	 * short toast and leaves the list as it was.
	 */
	private void load(final boolean search) {
		final String term = feed.term;
		new Thread(new Runnable() {
			@Override
			public void run() {
				final ArrayList<TweetItem> loaded = new ArrayList<TweetItem>();
				boolean failed = false;
				try {
					Twitter twitter = new TwitterFactory().getInstance();
					// twitter4j 2.2.6's results reach the compiler as raw lists.
					if (search) {
						for (Object result : twitter.search(new Query(term)).getTweets()) {
							Tweet tweet = (Tweet) result;
							// A search result is not a Status, so the item gets null for it and
							// keeps the Tweet in its own field instead.
							TweetItem item = new TweetItem(null, tweet.getProfileImageUrl());
							item.tweet = tweet;
							loaded.add(item);
						}
					} else {
						// substring(1) drops the first character, so a term of "@name" asks for
						// the timeline of "name".
						for (Object result : twitter.getUserTimeline(term.substring(1))) {
							Status status = (Status) result;
							loaded.add(new TweetItem(status, status.getUser().getProfileImageURL().toString()));
						}
					}
				} catch (TwitterException e) {
					failed = true;
				}
				// failed is assigned more than once, so the inner Runnable needs a final copy to
				// read it.
				final boolean loadFailed = failed;
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (loadFailed) {
							Toast.makeText(Twitter12697.this, "The tweets could not be loaded.", Toast.LENGTH_SHORT).show();
						} else {
							items.clear();
							items.addAll(loaded);
							adapter.notifyDataSetChanged();
						}
						// This runs on success and failure alike, so the header always leaves its
						// refreshing state.
						pullRefreshList.onRefreshComplete();
					}
				});
			}
		}).start();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.twitter12697);

		Analytics.startTracking(this);

		// The field starts at -1, so the index is looked up on the first creation.
		if (screenIndex == -1) {
			screenIndex = MenuHelper.getScreenIndex(this);
		}
		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			MenuHelper.setDisplayHomeAsUp(actionBar, false);
			MenuHelper.setUpScreenNavigation(actionBar, screenIndex);
		}

		feed = new TwitterFeed(getString(R.string.Twitter12697_term));
		pullRefreshList = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
		ListView listView = pullRefreshList.getRefreshableView();
		adapter = new TweetAdapter(this, items, listView);
		listView.setAdapter(adapter);
		RefreshCallback refresh = new TwitterRefreshListener(this);
		pullRefreshList.setOnRefreshListener(refresh);

		findViewById(R.id.contentLayout);

		AdHelper.create();

		// The screen loads once when it opens.
		pullRefreshList.setRefreshing();
		// setRefreshing does not run the callback, so the load is started here; because
		// setRefreshing runs first, any pull during this load is ignored.
		refresh.onRefresh();
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch (id) {
		// Id 0 is the about dialog; onPrepareDialog fills it each time it is shown.
		case 0:
			dialog = DialogFactory.createAboutDialog(this);
			break;

		default:
			dialog = super.onCreateDialog(id);
			break;

		}
		return dialog;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuHelper.addCommonItems(getSupportMenuInflater(), menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return MenuHelper.handleOptionsItem(this, item) || super.onOptionsItemSelected(item);
	}

	@Override
	protected void onPause() {
		super.onPause();

		AdHelper.pause();
	}

	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		super.onPrepareDialog(id, dialog);

		switch (id) {
		case 0:
			DialogFactory.prepareAboutDialog(dialog);
			break;
		}
	}

	@Override
	protected void onStart() {
		super.onStart();

		AdHelper.start();

		MenuHelper.refreshActionBar(getSupportActionBar(), screenIndex);

		Analytics.trackScreen(this, "Twitter");
	}

	@Override
	protected void onStop() {
		super.onStop();

		AdHelper.stop();

		Analytics.stopTracking(this);
	}
}
