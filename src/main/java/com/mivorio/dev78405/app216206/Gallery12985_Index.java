/*
 * Shows the gallery photos as a grid whose column count and cell size are worked out from the
 * display size in onCreate. A long press opens a context menu whose item id carries the grid
 * position, and onContextItemSelected uses that position to set the photo as wallpaper or share it
 * through a FileAssetProvider content URI. A wallpaper-change receiver is registered in onCreate
 * and unregistered in onDestroy. The options menu holds only the common MenuHelper items.
 */
package com.mivorio.dev78405.app216206;

import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.Display;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;

import java.io.IOException;
import java.io.InputStream;

public class Gallery12985_Index extends SherlockActivity {

	int screenIndex = -1;
	private int contentItemId = -1;
	private boolean wallpaperEnabled = true;
	private boolean shareEnabled = true;

	IndexGridAdapter galleryAdapter;

	private Toast toast = null;
	boolean wallpaperBusy = false;

	private final BroadcastReceiver wallpaperChangeReceiver = new WallpaperReceiver(this);

	/**
	 * Cell edge in pixels, worked out in onCreate; it stays 0 when the layout has no grid view.
	 */
	int mGalleryItemSize = 0;
	private int mNumGridColumns = 0;
	
	/**
	 * Indexes the array directly, so item_id has to be a valid position; a blank entry gives "".
	 */
	private String getPhotoAssetPath(int item_id) {
		String path = "";

		Resources resources = getResources();
		String[] photo_files = resources.getStringArray(R.array.Gallery12985_photo_files);
		if (!photo_files[item_id].equals("")) {
			path = "Gallery12985/gallery_216206_78405_12985/" + photo_files[item_id];
		}
		return path;
	}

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
	
	@Override
	public boolean onContextItemSelected (MenuItem item) {
		boolean handled;
		
		// The item id is the grid position that onCreateContextMenu stored from
		// AdapterContextMenuInfo.position.
		int item_id = item.getItemId();
		
		if (item_id != -1) {
			switch(item.getGroupId()) {
				case 1:
					
					if (wallpaperEnabled) {
						String assetPath = getPhotoAssetPath(item_id);
						if (assetPath != "") {		
							try {
								// Cleared only on IOException here; otherwise it stays true until
								// the wallpaper-change broadcast is handled by the receiver.
								wallpaperBusy = true;
						        InputStream inputStream = this.getResources().getAssets().open(assetPath);
						        try {
						        	WallpaperManager.getInstance(this).setStream(inputStream);
						        } finally {
						        	inputStream.close();
						        }
							} catch(IOException e) {
								wallpaperBusy = false;
								showToast("Failed to set wallpaper.");
							}
						}
					}
					handled = true;
					break;
				case 2:
					
					handled = true;
					break;
				case 3:
					if (shareEnabled) {
						Intent intent = null;
						if (shareEnabled) {
							intent = new Intent(Intent.ACTION_SEND);
							intent.setType("image/jpeg");
									
							String assetPath = getPhotoAssetPath(item_id);
							if (assetPath != "") {				
								Uri uri = Uri.parse("content://com.mivorio.dev78405.app216206.provider.FileAssetProvider/" + assetPath);
								intent.putExtra(Intent.EXTRA_STREAM, uri);
								
								// The chooser wraps the send intent only when an asset path
								// exists; a blank entry leaves intent null, and nothing is
								// started.
								intent = Intent.createChooser(intent, getString(R.string.share_using));
							} else {
								intent = null;
							}
						}
	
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
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.photo_index_gallery12985);

		Analytics.startTracking(this);
		
    	IntentFilter intentFilter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);	       
	    registerReceiver(wallpaperChangeReceiver, intentFilter);

		if (screenIndex == -1) {
			screenIndex = MenuHelper.getScreenIndex(this);
		}
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
			MenuHelper.setDisplayHomeAsUp(actionBar, false);
			MenuHelper.setUpScreenNavigation(actionBar, screenIndex);
		}

        GridView gridview = (GridView) findViewById(R.id.gridview);
        if (gridview != null) {
        	Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();

			// Cell edge is a third of the shorter side. E.g. 1000x1000: min(333,333)=333,
			// 1000/333=3, and 3 < 3.003 rounds up to 4 columns, so the cell becomes 1000/4=250,
			// then 246 after subtracting 4.
			mGalleryItemSize = Math.min(display.getWidth() / 3, display.getHeight() / 3); 
	        mNumGridColumns = display.getWidth() / mGalleryItemSize;
	        if (mNumGridColumns < (double) display.getWidth() / mGalleryItemSize) {
	        	mNumGridColumns += 1;
	        }
	        mGalleryItemSize = display.getWidth() / mNumGridColumns;
                
	        // Subtract a few pixels from the image size
	        mGalleryItemSize -= 4;

	        galleryAdapter = new IndexGridAdapter(this, this);
	        
	        gridview.setNumColumns(mNumGridColumns);
	        gridview.setAdapter(galleryAdapter);
	        
	    	// The context menu is registered only when at least one of its two actions is enabled.
	    	if (wallpaperEnabled || (shareEnabled)) {
	    		registerForContextMenu(gridview);
	    	}

	        gridview.setOnItemClickListener(new IndexItemClickListener(this));
	        
		}
        
		findViewById(R.id.contentLayout);
		
		AdHelper.create();
	}
	
	@Override
	public void onCreateContextMenu (ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		
		menu.setHeaderTitle(R.string.photo_context_menu_title);
		
		// Views registered from an AdapterView such as GridView supply AdapterContextMenuInfo,
		// whose position becomes each entry's item id.
		AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfo;
		
		if (wallpaperEnabled) {
			menu.add(1,
					info.position,
					0,
					R.string.photo_context_menu_wallpaper);
		}

		if (shareEnabled) {
			menu.add(3, 
					info.position,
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

		if (inflater != null) {
			MenuHelper.addCommonItems(inflater, menu);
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
		// MenuHelper gets the item first; the superclass sees it only when MenuHelper returns
		// false.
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

		// Runs on every start so the action bar again shows this screen's navigation entry.
		MenuHelper.refreshActionBar(getSupportActionBar(), screenIndex);
		
		Analytics.trackScreen(this, "Photo Index");
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		
		AdHelper.stop();

        Analytics.stopTracking(this);
	}

}
