/*
 * Tests the web page screen reached through the launcher's navigation. It covers the page's first
 * load, the refresh item, the progress view shown during a page load, back handling inside the
 * page, and what a download does with and without an app to view it. Other test classes share the
 * navigation helper.
 */
package com.mivorio.dev78405.app216206;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class FacebookTest {

	/** Picks a screen in the launcher's navigation and starts the activity that it asks for. */
	static <T extends Activity> T navigateTo(int screenIndex, Class<T> screen) throws Exception {
		About17072 about = (About17072) AboutTest.launch();
		// Selecting an item makes the navigation listener start the chosen screen; idling lets it
		// run.
		about.getSupportActionBar().setSelectedNavigationItem(screenIndex);
		shadowOf(Looper.getMainLooper()).idle();
		// The started intent is taken from the application and then used to build the target
		// activity, so the screen is created from the same intent navigation produced.
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		T activity = Robolectric.buildActivity(screen, intent).setup().visible().get();
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	@Test
	public void webPageLoadsRefreshesShowsProgressAndGoesBack() throws Exception {
		Facebook20825 page = navigateTo(4, Facebook20825.class);
		ShadowWebView web = shadowOf(page.webView);
		assertEquals(page.getString(R.string.Facebook20825_webview_content), web.getLastLoadedUrl());

		shadowOf(page).clickMenuItem(R.id.refresh);
		assertEquals(1, web.getReloadInvocations());

		WebViewClient client = web.getWebViewClient();
		client.onPageStarted(page.webView, web.getLastLoadedUrl(), null);
		// The flag is set at once, while the progress view is checked only after the main looper
		// is idled.
		assertTrue(page.progressShown);
		shadowOf(Looper.getMainLooper()).idle();
		assertNotNull(spinner(page.getWindow().getDecorView()));
		client.onPageFinished(page.webView, web.getLastLoadedUrl());
		assertFalse(page.progressShown);
		assertTrue(page.contentShown);
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(spinner(page.getWindow().getDecorView()));

		web.setCanGoBack(true);
		// With a back history, the back key is consumed: the page goes back once and the activity
		// does not finish.
		assertTrue(page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertEquals(1, web.getGoBackInvocations());
		assertFalse(page.isFinishing());
	}

	/** The progress view that stands in the action bar while a load runs, or null. */
	static View spinner(View view) {
		// isShown also checks every ancestor, so a ProgressBar inside a hidden container isn't
		// found.
		if (view instanceof ProgressBar && view.isShown()) {
			return view;
		}
		// Depth first: the first match in child order is returned.
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			View found = spinner(((ViewGroup) view).getChildAt(i));
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	@Test
	public void downloadIsViewedOrToasted() throws Exception {
		Facebook20825 page = Robolectric.buildActivity(Facebook20825.class).setup().get();
		String url = "https://www.example.com/file.pdf";
		new DownloadHandler(page).onDownloadStart(url, "", "", "application/pdf", 10);
		Intent view = shadowOf(page).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(url, view.getDataString());

		// Activity checking makes the same call fail to start anything, so the handler's toast is
		// expected instead.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		new DownloadHandler(page).onDownloadStart(url, "", "", "application/pdf", 10);
		assertEquals("No application could be found to open the download.", ShadowToast.getTextOfLatestToast());
	}
}
