/*
 * Pages full-screen through the photos listed in a string-array resource, starting at the index
 * passed in the launching intent. Caption visibility is held in captionVisible, kept across
 * recreation through the saved bundle, and pushed to the page fragments on page events and on the
 * caption menu toggle. Sharing sends a content URI that points into FileAssetProvider. Setting a
 * wallpaper streams the asset into WallpaperManager and marks wallpaperBusy until a receiver,
 * registered in onCreate and unregistered in onDestroy, reports the change.
 */
package com.mivorio.dev78405.app216206;

import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;

import java.io.IOException;
import java.io.InputStream;

/**
 * Full-screen pager over the gallery photos, with caption toggling, sharing and setting a photo as
 * wallpaper.
 */
public class Gallery12985 extends SherlockFragmentActivity 
	implements ViewPager.OnPageChangeListener {

	/**
	 * Bundle key for captionVisible; the next constant is the intent extra that carries the
	 * starting page index.
	 */
	final static String STATE_KEY_PHOTO_CAPTIONS = "CaptionState";
	final static String CLICK_EXTRA_KEY_PHOTO_ID = "index_position";

	int screenIndex = -1;
	/**
	 * When true, onCreate moves the pager to the page given in the intent extra.
	 */
	private boolean applyIndexExtra = true;
	/**
	 * Each feature flag removes its menu and context-menu entries and turns off its action.
	 */
	private boolean wallpaperEnabled = true;
	private boolean shareEnabled = true;
	private boolean captionsEnabled = true;

	GalleryPagerAdapter fragmentAdapter;
	PhotoViewPager pager;
	
	private final BroadcastReceiver wallpaperChangeReceiver = new WallpaperSetReceiver(this);

	private Toast toast = null;
	/**
	 * True from the start of setStream until endWallpaperTask runs on the change broadcast, or
	 * until an IOException clears it.
	 */
	boolean wallpaperBusy = false;

	/**
	 * Field initializers run in source order, so captionsEnabled already holds its value here.
	 */
	boolean captionVisible = captionsEnabled;
	
	AsyncImageLoader imageLoader = null;
	
	/**
	 * Wraps the share intent in a system chooser titled by share_using; returns null when sharing
	 * is off or the item has no asset.
	 */
	private Intent createShareChooser(int item_id) {
		if (!shareEnabled) {
			return null;
		}
		Intent intent = createShareIntent(item_id);
		if (intent != null) {
			intent = Intent.createChooser(intent, getString(R.string.share_using));
		}
		return intent;
	}
	
	/**
	 * Builds ACTION_SEND with a stream URI of authority plus asset path, e.g. file "a.jpg" gives
	 * ".../FileAssetProvider/Gallery12985/gallery_216206_78405_12985/a.jpg". FileAssetProvider
	 * strips the leading slash and opens that asset path.
	 */
	private Intent createShareIntent(int item_id) {
		if (!shareEnabled) {
			return null;
		}
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("image/jpeg");
				
		String assetPath = getPhotoAssetPath(item_id);
		if (assetPath != "") {				
			Uri uri = Uri.parse("content://com.mivorio.dev78405.app216206.provider.FileAssetProvider/" + assetPath);
			intent.putExtra(Intent.EXTRA_STREAM, uri);				
		} else {
			intent = null;
		}
		return intent;
	}

	/**
	 * Maps a page index to its asset path; an index outside the array or a blank entry gives "",
	 * which callers treat as no photo.
	 */
	private String getPhotoAssetPath(int item_id) {
		String path = "";

		Resources resources = getResources();
		String[] photo_files = resources.getStringArray(R.array.Gallery12985_photo_files);
		if (item_id >= 0 && item_id < photo_files.length) {
			if (!photo_files[item_id].equals("")) {
				path = "Gallery12985/gallery_216206_78405_12985/" + photo_files[item_id];
			}
		}
		return path;
	}
	
	/**
	 * Streams the asset into WallpaperManager and closes the stream in finally even if setStream
	 * fails. The analytics events are sent only when no IOException occurred; on failure the busy
	 * flag is cleared and a toast is shown.
	 */
	private void setAsWallpaper (int item_id) {
		if (!wallpaperEnabled) {
			return;
		}
		
		String assetPath = getPhotoAssetPath(item_id);
		if (assetPath != "") {		
			try {
				wallpaperBusy = true;
		        InputStream inputStream = this.getResources().getAssets().open(assetPath);
		        try {
		        	WallpaperManager.getInstance(this).setStream(inputStream);
		        } finally {
		        	inputStream.close();
		        }
		        
				Analytics.sendEvent("Photo", "Set as wallpaper", assetPath);
		        Analytics.sendTrackerEvent("Photo", "Set as wallpaper", null);
			} catch(IOException e) {
				wallpaperBusy = false;
				showToast("Failed to set wallpaper.");
			}
		}		
	}
	
	/**
	 * Reuses a single Toast, so a new message replaces the current text rather than queueing
	 * another toast; null or empty messages are ignored.
	 */
	private void showToast(String message){
		if (message == null || message.length() <= 0){
			return;
		}
		
		if (toast == null) {
			toast = Toast.makeText(this, "", Toast.LENGTH_SHORT);
		}
		if (toast != null) {
			toast.setText(message);
			toast.show();
		}
	}

	/**
	 * Positions outside the adapter range are skipped, which matters because onPageScrolled also
	 * passes position+1 while on the last page.
	 */
	private void updatePhotoFragment(int position, boolean captionVisible, boolean reloadImage) {
		// Ensure the position is valid
		if (position >= 0 && position < fragmentAdapter.getCount()) {
			// Get a reference to the fragment instance
			PhotoViewerFragment photoFrag = (PhotoViewerFragment) fragmentAdapter.instantiateItem(pager, position);
			if (photoFrag != null) {
				photoFrag.updateCaption(captionVisible, reloadImage);
			}
		}
	}
	
	/**
	 * Set in onCreateOptionsMenu; while it is null, onPageSelected leaves the share intent alone.
	 */
	private ShareActionProvider shareProvider = null;
	private ShareIntentFactory shareHelper = null;

	/**
	 * Called when the system reports the wallpaper change: the wallpaper task is done.
	 */
	final void endWallpaperTask() {
		wallpaperBusy = false;
	}

	// When the page changes, update the new page's fragment and the share intent.
	@Override
	public final void onPageSelected (int position) {
		pager.stopFakeDrag();
		
		// Update the caption state on all page changes so that the caption
		// is shown correctly for the newly displayed page
		updatePhotoFragment(position, captionVisible, false);
		
		// Keeps the share action bar button pointed at the photo now on screen.
		if (shareProvider != null) {
			Intent intent = createShareIntent(pager.getCurrentItem());
			shareProvider.setShareIntent(intent);
		}
	}

	// When scrolling, refresh the captions between the views on the
	// left and right of the page swipe.
	@Override
	public final void onPageScrolled (int position, float positionOffset, int positionOffsetPixels) {
		// On the last page, position+1 equals the page count and is skipped by the range check in
		// updatePhotoFragment.
		updatePhotoFragment(position, captionVisible, false);
		updatePhotoFragment(position+1, captionVisible, false);
	}

	// Scroll state changes are ignored.
	@Override
	public final void onPageScrollStateChanged (int state) {
	}

	@Override
	public boolean onContextItemSelected (MenuItem item) {
		boolean handled;
		
		// Context actions act on the page currently shown, not on the menu item id, which is
		// always 0. Group 1 sets the wallpaper, group 3 shares, and group 2 is consumed without
		// any action.
		int item_id = pager.getCurrentItem();
		
		if (item_id != -1) {
			switch(item.getGroupId()) {
				case 1:
					if (wallpaperEnabled) {
						setAsWallpaper(item_id);
					}
					handled = true;
					break;
				case 2:

					handled = true;
					break;
				case 3:

					if (shareEnabled) {
						Intent intent = createShareChooser(item_id);
						if (intent != null) {
							startActivity(intent);
						}
					}					
					handled = true;
					break;
				default:
					handled = super.onContextItemSelected(item);
					break;
			}
		} else {
			handled = super.onContextItemSelected(item);
		}
		return handled;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.photo_viewer);

		Analytics.startTracking(this);
		
		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			MenuHelper.setDisplayHomeAsUp(actionBar, true);
			MenuHelper.setTitle(actionBar, "Gallery");
		}

		// If there's a saved instance then copy the caption state, otherwise
		// set the caption state to the initial value defined during development.  
		if (savedInstanceState != null) {
			// A missing key defaults to captions shown.
			captionVisible = savedInstanceState.getBoolean(STATE_KEY_PHOTO_CAPTIONS, true);
		} else {
			captionVisible = captionsEnabled;
		}
		imageLoader = AsyncImageLoader.create(this);
		
    	IntentFilter intentFilter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);	       
	    // Must stay paired with unregisterReceiver in onDestroy.
	    registerReceiver(wallpaperChangeReceiver, intentFilter);
	
		fragmentAdapter = new GalleryPagerAdapter(this, getSupportFragmentManager());

		// Set up ViewPager and backing adapter
		pager = (PhotoViewPager) findViewById(R.id.pager);
		// Converts a 20dp gap between pages to pixels, e.g. 40px at a display density of 2.0.
		pager.setPageMargin((int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 20, getResources()
						.getDisplayMetrics()));
		pager.setAdapter(fragmentAdapter);
		pager.setOnPageChangeListener(this);

		// If this is activity start then check the intent extras to get the
		// photo id to open.
		if (applyIndexExtra) {
			Bundle extras = getIntent().getExtras();
			int photoId = -1;
			if (extras != null) {
				// Without the extra, -1 leaves the pager on its first page; ViewPager clamps ids
				// beyond the adapter range.
				photoId = extras.getInt(CLICK_EXTRA_KEY_PHOTO_ID, -1);
			}
			if (photoId != -1) {
				pager.setCurrentItem(photoId);
			}
		}
		
		findViewById(R.id.photoAdHolder);
		
		AdHelper.createForPhotos();

	}

	@Override
	public void onCreateContextMenu (ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		
		menu.setHeaderTitle(R.string.photo_context_menu_title);
		
		if (wallpaperEnabled) {
			// The group id is what onContextItemSelected uses to pick the action; the item id is 0
			// for both entries.
			menu.add(1,
					0,
					0,
					R.string.photo_context_menu_wallpaper);
		}

		if (shareEnabled) {
			menu.add(3, 
					0,
					0,
					R.string.photo_context_menu_share);
		}
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;

		switch (id) {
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

		MenuInflater inflater = getSupportMenuInflater();

		inflater.inflate(R.menu.photo_viewer_options_menu, menu);

		if (menu != null) {
			// Disabled features have their inflated items removed before the common items are
			// added.
			if (!captionsEnabled) {				
				menu.removeItem(R.id.captions);
			}
			if (!shareEnabled) {				
				menu.removeItem(R.id.share);	
			}
			if (!wallpaperEnabled) {				
				menu.removeItem(R.id.set_as_wallpaper);
			}
			
			MenuHelper.addCommonItems(inflater, menu);
		}

		com.actionbarsherlock.view.MenuItem shareItem = menu.findItem(R.id.share);
		if (shareItem != null) {
			// The action provider gets its share history file name and the current page's intent,
			// and onPageSelected updates that intent on later page changes.
			shareProvider = (ShareActionProvider) shareItem.getActionProvider();
			shareProvider.setShareHistoryFileName("share_history.xml");
			if (shareProvider != null) {
				Intent intent = createShareIntent(pager.getCurrentItem());
				shareProvider.setShareIntent(intent);		
			}
		}
		
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		
		unregisterReceiver(wallpaperChangeReceiver);
	}
	
	@Override
	public boolean onOptionsItemSelected(
			com.actionbarsherlock.view.MenuItem item) {
		boolean handled;
		int menuItem = item.getItemId();
		switch (menuItem) {
		case R.id.about:
			showDialog(0);
			handled = true;
			break;
		case R.id.captions:
			// Reverse the caption visibility flag
			captionVisible = !captionVisible;

			// Only the current page reloads its image; other existing fragments update just the
			// caption.
			int currentItem = pager.getCurrentItem();

			updatePhotoFragment(currentItem, 
						captionVisible, true);

			// Process all fragments that are active
			int count = fragmentAdapter.getCount();
			// Positions that have no fragment yet come back null and are skipped; they pick up
			// captionVisible when onPageSelected or onPageScrolled reaches them.
			for (int position = 0; position < count; position++) {
				PhotoViewerFragment photoFrag = (PhotoViewerFragment) fragmentAdapter.getExistingFragment(position);

				// If the fragment exists, but is not the current view then
				// update the caption visibility but don't reload the image
				if (position != currentItem && photoFrag != null) {
					photoFrag.updateCaption(captionVisible, false);
				}
			}
			handled = true;
			break;
		case R.id.share:
			{
				Intent intent = createShareChooser(pager.getCurrentItem());
				// createShareChooser returns null when the current page has no asset path or
				// sharing is disabled.
				startActivity(intent);
			}
			handled = true;
			break;
		case R.id.set_as_wallpaper:

			setAsWallpaper(pager.getCurrentItem());
			
			handled = true;
			break;
		default:
			handled = MenuHelper.handleOptionsItem(this, item);
			if (!handled) {
				handled = super.onOptionsItemSelected(item);
			}
			break;
		}
		return handled;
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
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		if (savedInstanceState != null) {
			// Restores the same key that onCreate reads, using the same default of true.
			captionVisible = savedInstanceState.getBoolean(STATE_KEY_PHOTO_CAPTIONS, true);
		}
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);

		// Save the caption visibility state.
		if (savedInstanceState != null) {
			// Written after super, into the bundle that onCreate and onRestoreInstanceState read
			// back.
			savedInstanceState.putBoolean(STATE_KEY_PHOTO_CAPTIONS, captionVisible);
		}
	}

	@Override
	protected void onStart() {
		super.onStart();

		AdHelper.start();
		
		Analytics.trackScreen(this, "Photo");
	}

	@Override
	protected void onStop() {
		super.onStop();

		AdHelper.stop();

        Analytics.stopTracking(this);
	}
}
