package com.mivorio.dev78405.app216206;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.FileNotFoundException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest {

	private static final String PHOTOS = "content://com.mivorio.dev78405.app216206.provider.FileAssetProvider/Gallery12985/gallery_216206_78405_12985/";
	private final Application app = RuntimeEnvironment.getApplication();

	private static String text(View page, int id) {
		return ((TextView) page.findViewById(id)).getText().toString();
	}

	/** The stream of the share intent that the activity started, through its chooser. */
	private Uri sharedStream() {
		Intent chooser = shadowOf(app).getNextStartedActivity();
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		return share.getParcelableExtra(Intent.EXTRA_STREAM);
	}

	private static RoboMenuItem contextItem(int group, int id) {
		RoboMenuItem item = new RoboMenuItem(id);
		item.setGroupId(group);
		return item;
	}

	@Test
	public void gridOpensThePagerWhichShowsTogglesSharesAndSetsWallpaper() throws Exception {
		Gallery12985_Index index = FacebookTest.navigateTo(2, Gallery12985_Index.class);
		GridView grid = (GridView) index.findViewById(R.id.gridview);
		assertEquals(3, grid.getAdapter().getCount());
		View cell = grid.getAdapter().getView(2, null, grid);
		assertNotNull(cell.findViewById(R.id.thumbnail));

		grid.performItemClick(cell, 1, 1);
		Intent open = shadowOf(app).getNextStartedActivity();
		Gallery12985 pager = Robolectric.buildActivity(Gallery12985.class, open).setup().visible().get();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, pager.pager.getCurrentItem());
		View page = pager.fragmentAdapter.getExistingFragment(1).getView();
		assertEquals("The roastery", text(page, R.id.photo_title));
		assertEquals("Our drum roaster at work.", text(page, R.id.photo_caption));

		shadowOf(pager).clickMenuItem(R.id.captions);
		assertFalse(pager.captionVisible);
		assertFalse(((SlidingPanel) page.findViewById(R.id.caption_panel)).isPanelShown());

		shadowOf(pager).clickMenuItem(R.id.share);
		assertEquals(Uri.parse(PHOTOS + "roastery.jpg"), sharedStream());

		shadowOf(pager).clickMenuItem(R.id.set_as_wallpaper);
		assertTrue(pager.wallpaperBusy);
		assertNotNull(shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM));
	}

	@Test
	public void longPressMenusOfGridAndPager() {
		Gallery12985_Index index = Robolectric.buildActivity(Gallery12985_Index.class).setup().get();
		assertTrue(index.onContextItemSelected(contextItem(3, 2)));
		assertEquals(Uri.parse(PHOTOS + "farm.jpg"), sharedStream());
		assertTrue(index.onContextItemSelected(contextItem(1, 0)));
		assertTrue(index.wallpaperBusy);

		Gallery12985 pager = Robolectric.buildActivity(Gallery12985.class).setup().visible().get();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(pager.fragmentAdapter.getExistingFragment(0).getView().findViewById(R.id.photo).performLongClick());
		ListView menu = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
		assertEquals("Share", menu.getAdapter().getItem(1).toString());
		shadowOf(menu).performItemClick(1);
		assertEquals(Uri.parse(PHOTOS + "harbour.jpg"), sharedStream());
	}

	@Test
	public void providerServesPresentAssetsOnly() throws Exception {
		ContentResolver resolver = app.getContentResolver();
		Cursor present = resolver.query(Uri.parse(PHOTOS + "farm.jpg"), null, null, null, null);
		assertTrue(present.moveToFirst());
		assertTrue(present.getLong(present.getColumnIndexOrThrow(MediaStore.MediaColumns.SIZE)) > 0);
		Cursor missing = resolver.query(Uri.parse(PHOTOS + "none.jpg"), null, null, null, null);
		assertEquals(-1, missing.getColumnIndex(MediaStore.MediaColumns.SIZE));

		assertTrue(resolver.openAssetFileDescriptor(Uri.parse(PHOTOS + "farm.jpg"), "r").getLength() > 0);
		try {
			resolver.openAssetFileDescriptor(Uri.parse(PHOTOS + "none.jpg"), "r");
			throw new AssertionError("a missing asset opened");
		} catch (FileNotFoundException expected) {
		}
	}

	@Test
	public void captionStateSurvivesRecreation() {
		ActivityController<Gallery12985> controller = Robolectric.buildActivity(Gallery12985.class).setup();
		shadowOf(controller.get()).clickMenuItem(R.id.captions);
		assertFalse(controller.recreate().get().captionVisible);
	}

	@Test
	public void wallpaperBroadcastToastsOnlyWhileBusy() {
		Gallery12985 pager = Robolectric.buildActivity(Gallery12985.class).setup().get();
		Gallery12985_Index index = Robolectric.buildActivity(Gallery12985_Index.class).setup().get();
		app.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(ShadowToast.getLatestToast());

		pager.wallpaperBusy = true;
		index.wallpaperBusy = true;
		app.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Wallpaper set successfully.", ShadowToast.getTextOfLatestToast());
		assertEquals(2, ShadowToast.shownToastCount());
		assertFalse(pager.wallpaperBusy);
		assertFalse(index.wallpaperBusy);
	}
}
