/*
 * Shows a YouTube video feed as a pull-to-refresh list over the items table of a content provider.
 * refreshFeed records the feed's channel row and decides from its last_update value whether a
 * reload is due; if so, it registers RSSResponseReceiver and starts RssService. Broadcasts
 * carrying this feed URL then drive the progress display, a cursor requery and a new last_update
 * time. A tap on a YouTube item opens the video through a vnd.youtube intent when the link has a v
 * parameter, and through a view intent otherwise. onPause removes the receivers and stops the
 * service, and onResume registers again and re-checks the feed.
 */
package com.mivorio.dev78405.app216206;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockListActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;

import java.util.Calendar;
import java.util.Date;

public class Youtube30137 extends SherlockListActivity {
	
	private PullToRefreshListView pullRefreshList;
	/**
	 * Static so that both receivers can compare a broadcast's URL extra against it; onCreate
	 * rewrites it to request v=2.
	 */
	static String feedUrl;
	private RSSResponseReceiver responseReceiver;
	private RSSStartReceiver startReceiver;
	ItemClickMode contentMode = ItemClickMode.SHOW_RSS_CONTENT;
	/**
	 * -1 means not yet known, and onCreate fills it in from MenuHelper.
	 */
	int screenIndex = -1;
	Cursor cursor = null;
	/**
	 * Set from the channel row URI in refreshFeed. It stays -1 if the channel row can't be read,
	 * and onCreate queries items with whatever value it holds.
	 */
	long channelId = -1;
	private boolean mediaSupport = true;
	private boolean youtubeFeed = true;
	/**
	 * True when progress was requested before the refresh menu item existed, in which case
	 * onCreateOptionsMenu shows it later.
	 */
	private boolean refreshing;
	private MenuItem refreshItem;
	private Parcelable listState = null;
	/**
	 * Added to list positions to get cursor rows; onCreate sets it to -1.
	 */
	private int positionOffset = 0;
	
	/**
	 * Falls back from content to description to summary. An empty or null content or description
	 * counts as missing, while summary falls back to an empty string only when it is null.
	 * Example: content "" and description "Clip" return "Clip".
	 */
	private static String getDescription(Cursor item){
		String description = item.getString(item.getColumnIndexOrThrow("content")); 
		if (description == null || description.equals("")){
			description = item.getString(item.getColumnIndexOrThrow("description")); 
			if (description == null || description.equals("")){
				description = item.getString(item.getColumnIndexOrThrow("summary"));
				if (description == null){
					description = "";
				}
			}
		}
		return description;
	}
	
	private void registerStartReceiver(){
		// The null check keeps onCreate and onResume, which both call this, from registering a
		// second receiver.
		if (startReceiver == null){
			IntentFilter filter = new IntentFilter("com.mivorio.dev78405.app216206.intent.action.FEED_STARTING");
			filter.addCategory(Intent.CATEGORY_DEFAULT);
			startReceiver = new RSSStartReceiver(this);
			registerReceiver(startReceiver, filter);
		}
	}
	
	protected final void unregisterResponseReceiver(){
		if (responseReceiver != null){
			unregisterReceiver(responseReceiver);
			responseReceiver = null;
		}
	}
	
	protected final void shareItem(int position) {
		// Example: list position 3 with offset -1 shares cursor row 2, and position 0 gives -1 and
		// does nothing.
		position += positionOffset;
		if (position >= 0){
			Cursor item = cursor;
			item.moveToPosition(position);
	        Intent intent = new Intent(Intent.ACTION_SEND);
	        intent.setType("text/plain");
	        String link = item.getString(item.getColumnIndexOrThrow("link"));
	        // The shared text is "link: title", or only the title when the link is empty.
	        if (!link.equals("")){
	        	link += ": ";
	        }
	        intent.putExtra(Intent.EXTRA_TEXT,link + item.getString(item.getColumnIndexOrThrow("title")));
	        startActivity(Intent.createChooser(intent, getString(R.string.share_using)));
		}
	}
	
	/**
	 * A refresh is skipped while a response receiver is registered, that is, while an earlier
	 * fetch hasn't reported completion. forceUpdate reloads whenever the channel row can be read.
	 * Otherwise a reload happens when last_update is empty, can't be parsed, or is more than five
	 * minutes old.
	 */
	public final void refreshFeed(boolean forceUpdate) {
		if (responseReceiver == null){
			if (feedUrl != null && !feedUrl.equals("")) {
				final ContentResolver resolver = getContentResolver();
				ContentValues values = new ContentValues();
				values.put("link", feedUrl);
				values.put("title", feedUrl);
				// Inserts the channel for this URL, and the id of the returned URI becomes
				// channelId.
				Uri uri = resolver.insert(ChannelsTable.CONTENT_URI, values);
				String now = DateUtils.currentDate();
				boolean updateNeeded = false;
				Cursor channel = resolver.query(uri, null, null, null, null);
				if (channel != null && channel.moveToFirst()) {
					channelId = ContentUris.parseId(uri);
					if (forceUpdate == true) {
						updateNeeded = true;
					} else {
						String lastUpdateString = channel.getString(channel.getColumnIndexOrThrow("last_update"));
						if (lastUpdateString == null || lastUpdateString.equals("")) {
							updateNeeded = true;
						} else {
							Date lastUpdate = DateUtils.parse(lastUpdateString);
							if (lastUpdate != null){
								// the feed is reloaded at most every five minutes
								Calendar cal = Calendar.getInstance();
								cal.setTime(lastUpdate);
								cal.add(Calendar.MINUTE, 5);
								lastUpdate = cal.getTime();
							}
							Date nowDate = DateUtils.parse(now);
							long diff = -1;
							// Example: a last update of 10:00 becomes 10:05. At 10:03 compareTo
							// gives a positive value and no reload, and at 10:06 a negative one
							// and a reload. If either date fails to parse, diff stays -1 and a
							// reload happens.
							if (lastUpdate != null && nowDate != null){
								diff = lastUpdate.compareTo(nowDate);
							}
							if (diff < 0) {
								updateNeeded = true;
							}
						}
					}
				}
				if (channel != null) {
					channel.close();
				}
				if (updateNeeded == true) {
					// Only automatic refreshes show the pull-to-refresh spinner, because the
					// refresh menu item passes true.
					if (!forceUpdate && pullRefreshList != null){
						pullRefreshList.setRefreshing();
					}
					IntentFilter filter = new IntentFilter("com.mivorio.dev78405.app216206.intent.action.FEED_PROCESSED");
					filter.addCategory(Intent.CATEGORY_DEFAULT);
					// Registered before the service starts so that its completion broadcast can't
					// be missed.
					responseReceiver = new RSSResponseReceiver(this);
					registerReceiver(responseReceiver, filter);
					ContentValues updateValues = new ContentValues();
					// Clearing last_update first means that, if the fetch is stopped before the
					// receiver stores a new time, the next refreshFeed(false) sees an empty value
					// and reloads.
					updateValues.put("last_update", "");
					resolver.update(ChannelsTable.CONTENT_URI,
							updateValues,
							"_id=?",
							new String[]{Long.toString(channelId)});
					Intent service = new Intent(this, RssService.class);
					service.putExtra("URL", feedUrl);
					service.putExtra("CHANNEL_ID", channelId);
					service.putExtra("MEDIA_SUPPORT", mediaSupport);
					service.putExtra("YOU_TUBE_FEED", youtubeFeed);
					startService(service);
				}
				else {
					unregisterResponseReceiver();
				}
			}
		}
	}
	
	protected final void showProgress(){
		// The flag survives only when there is no menu item yet, so that onCreateOptionsMenu can
		// show the progress later.
		refreshing = true;
		if (refreshItem != null){
			refreshItem.setActionView(R.layout.actionbar_indeterminate_progress);
			refreshing = false;
		}
	}
	
	protected final void hideProgress(){
		if (refreshItem != null){
			refreshItem.setActionView(null);
		}
		if (pullRefreshList != null){
			pullRefreshList.onRefreshComplete();
		}
		refreshing = false;
	}
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rss_list_youtube30137);
        Analytics.startTracking(this);
        feedUrl = getString(R.string.Youtube30137_rss_feed_url);
        pullRefreshList = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
        // list positions are shifted back by one
        positionOffset--;
        pullRefreshList.setOnRefreshListener(new PullRefreshListener(this));
        // YouTube feeds are requested with the query parameter v=2
        if (youtubeFeed && feedUrl != null && !feedUrl.equals("")){
        	Uri feed = Uri.parse(feedUrl);
        	if (feed != null){
        		String apiParam = feed.getQueryParameter("v");
        		if (apiParam != null){
        			// Example: a query ?v=1&max=5 becomes ?v=2&max=5, and the two patterns cover v
        			// as the first or a later parameter.
        			if (!apiParam.equals("2")){
        				String str = "\\?v=[^\\&]*";
        				feedUrl = feedUrl.replaceAll(str, "?v=2");
        				str = "&v=[^\\&]*";
        				feedUrl = feedUrl.replaceAll(str, "&v=2");
        			}
        		} else {
        			// Without a v parameter, v=2 is appended as a new query parameter.
        			Uri.Builder builder = feed.buildUpon();
        			if (builder != null){
        				builder.appendQueryParameter("v", "2");
        				Uri newUri = builder.build();
        				if (newUri != null){
        					String url = newUri.toString();
        					if (url != null && !url.equals("")){
        						feedUrl = url;
        					}
        				}
        			}
        		}
        	}
        }
    	if (screenIndex == -1){
    		screenIndex = MenuHelper.getScreenIndex(this);
    	}
		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null){
			MenuHelper.setDisplayHomeAsUp(actionBar, false);
			MenuHelper.setUpScreenNavigation(actionBar, screenIndex);
		}
		// refreshFeed runs before the items query because it sets channelId, which the query
		// selects on.
		registerStartReceiver();
    	refreshFeed(false);
		if (feedUrl != null && !feedUrl.equals("")){
			final ContentResolver resolver = getContentResolver();
	        String[] cols = new String[] {
	        	"_id", "title",
	        	"summary", "description", "content", "link",
	        	"media_link", "pubdate", "_data",
	        	"thumb"
	        };
	        String SelectedChannelId = "channel_id = " + Long.toString(channelId);
	        // A previous cursor is released before a new one is queried and handed to the activity
	        // to manage.
	        if (cursor != null){
	        	stopManagingCursor(cursor);
	        	cursor.deactivate();
	        	cursor = null;
	        }
	        cursor = resolver.query(ItemsTable.CONTENT_URI, cols, SelectedChannelId, null, null);
	        startManagingCursor(cursor);
	        ListView list = pullRefreshList != null ? pullRefreshList.getRefreshableView() : null;
	        // Thumbnails are shown whenever media support or the YouTube feed flag is on.
	        ListAdapter adapter = new FeedCursorAdapter(this, cursor, list, mediaSupport || youtubeFeed);
	        setListAdapter(adapter);
    	}
		if (pullRefreshList != null){
			ListView listView = pullRefreshList.getRefreshableView();
			listView.setDivider(new ColorDrawable(getResources().getColor(R.color.list_divider_color)));
			// The divider height is given in pixels.
			listView.setDividerHeight(2);
			listView.setOnItemLongClickListener(new ItemLongClickListener(this));
		}
		findViewById(R.id.contentLayout);
        AdHelper.init();
    }
    
	@Override
    protected Dialog onCreateDialog(int id) {
    	Dialog dialog;
    	// Dialog 0 is the about dialog, and other ids go to the superclass.
    	switch(id) {
	    	default:
	    		dialog = super.onCreateDialog(id);
	    		break;
	    	case 0:
	    		dialog = DialogFactory.createAboutDialog(this);
	    		break;
    	}
    	return dialog;
    }
	
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
    	MenuInflater menuInflater = getSupportMenuInflater();
        menuInflater.inflate(R.menu.rss_list_options_menu, menu);
		MenuHelper.addCommonItems(menuInflater, menu);
		// Kept so that showProgress and hideProgress can swap its action view.
		refreshItem = menu.findItem(R.id.refresh);
		if (refreshing){
			showProgress();
		}
		return super.onCreateOptionsMenu(menu);
    }
    
    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
    	Intent intent = null;
    	int itemPosition = position + positionOffset;
    	if (itemPosition >= 0){
			Cursor item = cursor;
			item.moveToPosition(itemPosition);
			String link = item.getString(item.getColumnIndexOrThrow("link"));
			if (youtubeFeed){
				String strVideoURL = item.getString(item.getColumnIndexOrThrow("media_link"));
				if (strVideoURL == null || strVideoURL.equals("")){
					strVideoURL = link;
				}
				Uri linkUri = Uri.parse(link);
				// The video id comes from the v query parameter of the item's link. Without one,
				// the media link is opened, or the link when the media link is empty.
				String videoId = linkUri.getQueryParameter("v");
				if (videoId != null){
					intent = new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:"+videoId)); 
					intent.putExtra("VIDEO_ID", videoId);
					// When no installed activity handles the vnd.youtube URI, the plain link is
					// opened instead.
					if (getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size() == 0){
						intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link)); 
					}
				}
				else{
					intent = new Intent(Intent.ACTION_VIEW, Uri.parse(strVideoURL)); 
				}
			}
			else{
				// Both content-screen modes pass the title, link, description and cursor position
				// and differ in the OPEN_LINK_IN_APP extra, while the browser mode shows a toast
				// if no activity can open the URL.
				switch (contentMode){
					case SHOW_RSS_CONTENT: 
						String entryDate = "";
						if (v != null){
							// The date is read as already shown in the row view, so the content
							// screen receives the same formatted text.
							TextView text = (TextView)v.findViewById(R.id.entry_date);
							entryDate = text.getText().toString();
						}
						intent = new Intent(this, RSSContentActivity.class);
						intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				    	intent.putExtra("title", item.getString(item.getColumnIndexOrThrow("title")));
				    	intent.putExtra("link", link);
				    	intent.putExtra("description", getDescription(item));
				    	intent.putExtra("OPEN_LINK_IN_APP", false);
				    	intent.putExtra("POSITION", itemPosition);
				    	intent.putExtra("CHANNELID", channelId);
				    	if (entryDate != null){
				    		intent.putExtra("FORMATTED_DATE", entryDate);
				    	}
					    intent.putExtra("FEED_LIST_ACTIVITY_TITLE", MenuHelper.getTitle(this, screenIndex));
					    break;
					case OPEN_LINK_IN_APP:
						intent = new Intent(this, RSSContentActivity.class);
						intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				    	intent.putExtra("title", item.getString(item.getColumnIndexOrThrow("title")));
				    	intent.putExtra("link", link);
				    	intent.putExtra("description", getDescription(item));
				    	intent.putExtra("OPEN_LINK_IN_APP", true);
				    	intent.putExtra("POSITION", itemPosition);
				    	intent.putExtra("CHANNELID", channelId);
					    intent.putExtra("FEED_LIST_ACTIVITY_TITLE", MenuHelper.getTitle(this, screenIndex));
					    break;
					case OPEN_LINK_IN_BROWSER:
						try {
							ContactActions.openUrl(Youtube30137.this, link);
						}
						catch (ActivityNotFoundException anfe){
							Toast.makeText(Youtube30137.this, "Error loading URL", Toast.LENGTH_SHORT).show();	
						}
						break;
				}
			}
			if (intent != null){
				try {
					startActivity(intent);
				} catch(ActivityNotFoundException e){
					// For YouTube items a failed launch falls back to the plain link, and a second
					// failure is ignored.
					if (youtubeFeed){
						intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
						try {
							startActivity(intent);
						}
						catch (Exception error){}
					}
				}
			}
		}
    	super.onListItemClick(l, v, position, id);
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
    	boolean result = true;
    	// The refresh item forces a reload, and other items go to MenuHelper and then to the
    	// superclass.
    	switch (item.getItemId()) {
    		case R.id.refresh:
    	    	refreshFeed(true);
    			break;
			default:
				result = MenuHelper.handleOptionsItem(this, item);
				if (!result){
					result = super.onOptionsItemSelected(item);
				}
    		    break;
    	}
        return result;
    }
   
    @Override
    protected void onPause() {
    	super.onPause();
    	// Both receivers are unregistered and RssService is stopped, so a fetch in progress is
    	// abandoned. If it hadn't finished, last_update is still empty, so onResume's
    	// refreshFeed(false) starts it again.
    	if (startReceiver != null){
    		unregisterReceiver(startReceiver);
    		startReceiver = null;
    	}
    	unregisterResponseReceiver();
    	hideProgress();
    	Intent service = new Intent(this, RssService.class);
		stopService(service);
        AdHelper.pause();
    }
    
    @Override
    protected void onPrepareDialog(int id, Dialog dialog) {
    	super.onPrepareDialog(id, dialog);
    	switch(id) {
	    	case 0:
	    		DialogFactory.prepareAboutDialog(dialog);
	    		break;
		}
    }
    
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		// The scroll state is kept here and applied in onResume, which runs after this method.
		listState = savedInstanceState.getParcelable("listState");
		super.onRestoreInstanceState(savedInstanceState);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		registerStartReceiver();
		if (listState != null) {
			if (pullRefreshList != null){
				pullRefreshList.getRefreshableView().onRestoreInstanceState(listState);
			}
			listState = null;
		}
    	refreshFeed(false);
	}
	
	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
		if (pullRefreshList != null){
			// The list view's own state is saved so that its scroll position survives recreation.
			listState = pullRefreshList.getRefreshableView().onSaveInstanceState();
		}
		savedInstanceState.putParcelable("listState", listState);
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		AdHelper.start();
		ActionBar actionBar = getSupportActionBar();
		MenuHelper.refreshActionBar(actionBar, screenIndex);
		// Tracking starts on each start of the activity and stops in onStop.
		Analytics.trackScreen(this, "RSS");
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		AdHelper.stop();
		Analytics.stopTracking(this);
	}

	/**
	 * Handles the service's broadcasts for this feed. A start shows progress. A finish hides
	 * progress, requeries the items cursor, unregisters this receiver so the next refresh can run,
	 * and stores the current time as last_update, which starts the five-minute window.
	 */
	public static class RSSResponseReceiver extends BroadcastReceiver {

		public RSSResponseReceiver(Youtube30137 activity) {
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

	/**
	 * Shows progress when the service announces that it is starting a fetch of this activity's
	 * feed URL.
	 */
	public static class RSSStartReceiver extends BroadcastReceiver {

		public RSSStartReceiver(Youtube30137 activity) {
			super();
			this.activity = activity;
		}

		final Youtube30137 activity;

		@Override
		public void onReceive(Context context, Intent intent) {
			String feedUrl = intent.getStringExtra("URL");
			if (feedUrl != null && feedUrl.equals(Youtube30137.feedUrl)){
				activity.showProgress();
			}
		}
	}
}
