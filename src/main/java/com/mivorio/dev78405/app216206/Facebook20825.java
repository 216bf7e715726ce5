/*
 * Shows a web page in a WebView inside an action-bar activity, with a refresh action, back-key
 * history navigation and an about dialog. onCreate sets up the WebView, then either restores its
 * saved state or loads the URL held in a string resource. onSaveInstanceState writes the WebView
 * state into the same bundle that onCreate reads back. Lifecycle callbacks pause and resume the
 * WebView and cookie syncing, and start and stop ads and analytics around the screen's visible
 * time.
 */
package com.mivorio.dev78405.app216206;

import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;

import java.lang.reflect.InvocationTargetException;

public class Facebook20825 extends SherlockActivity {

	int screenIndex = -1;
	/**
	 * Stays null until onCreateOptionsMenu runs, so showProgress and hideProgress do nothing
	 * before the menu exists.
	 */
	private MenuItem refreshItem;
	private int contentItemId = -1;
	
	boolean contentShown = false;
	boolean progressShown = false;
	
	WebView webView;

	/**
	 * Looks up a public no-argument WebView method by name and calls it through reflection. If the
	 * method is missing on the running platform, or the call throws, the error is swallowed and
	 * nothing happens.
	 */
	private void invokeWebViewMethod(String name) {
		if (webView == null) {
			return;
		}
		try {
			WebView.class.getMethod(name).invoke(webView);
		} catch (NoSuchMethodException e) {
		} catch (IllegalAccessException e) {
		} catch (InvocationTargetException e) {
		}
	}

	/**
	 * Swaps the refresh item's icon for an indeterminate progress layout; hideProgress clears the
	 * action view to bring the icon back.
	 */
	protected final void showProgress() {
		if (refreshItem != null) {
			refreshItem.setActionView(R.layout.actionbar_indeterminate_progress);
		}
	}

	protected final void hideProgress() {
		if (refreshItem != null) {
			refreshItem.setActionView(null);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.facebook20825);

		Analytics.startTracking(this);

		// screenIndex starts at -1, so the screen is looked up only on the first create and then kept.
		if (screenIndex == -1) {
			screenIndex = MenuHelper.getScreenIndex(this);
		}
		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			MenuHelper.setDisplayHomeAsUp(actionBar, false);
			MenuHelper.setUpScreenNavigation(actionBar, screenIndex);
		}

		// The CookieSyncManager instance has to exist before onPause and onResume call getInstance
		// on it.
		CookieSyncManager.createInstance(this);

		webView = (WebView) findViewById(R.id.webView1);
		webView.setWebChromeClient(new WebChromeClient());
		webView.setWebViewClient(new PageClient(this));

		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setJavaScriptCanOpenWindowsAutomatically(true);
		settings.setLightTouchEnabled(true);
		settings.setDomStorageEnabled(true);
		// API level 7 and below only have the boolean plugin switch; later levels use PluginState
		// instead.
		if (Build.VERSION.SDK_INT <= 7) {
			webView.getSettings().setPluginsEnabled(true);
		} else {
			webView.getSettings().setPluginState(
					WebSettings.PluginState.ON);
		}
		webView.getSettings().setBuiltInZoomControls(true);
		webView.getSettings().setSupportZoom(true);
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.getSettings().setUseWideViewPort(true);

		webView.setDownloadListener(new DownloadHandler(this));

		// A saved bundle restores the earlier page and its back history; only a fresh start loads
		// the resource URL.
		if (savedInstanceState != null) {
			webView.restoreState(savedInstanceState);
		} else {
			
			webView.loadUrl(getString(R.string.Facebook20825_webview_content));
		}
			
		findViewById(R.id.contentLayout);
		
		AdHelper.create();
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch (id) {
		// Id 0 is the about dialog; onPrepareDialog refreshes its contents each time it is shown.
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
	public boolean onCreateOptionsMenu (Menu menu) {
		MenuInflater inflater = getSupportMenuInflater();
		inflater.inflate(R.menu.webview_options_menu, menu);
		MenuHelper.addCommonItems(inflater, menu);
		// The refresh item is captured here, so a progress state that was requested before the
		// menu existed is applied now.
		refreshItem = menu.findItem(R.id.refresh);
		if (progressShown) {
			showProgress();
		}
		return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event){
	    // Back first steps through the page history; the default back behaviour runs only when no
	    // earlier page remains.
	    if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
	        webView.goBack();
	        return true;
	    }
	    return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onOptionsItemSelected (MenuItem item) {
		boolean handled = false;
		switch (item.getItemId())
		{
		case R.id.refresh:
			if (webView != null) {
				webView.reload();
			}
			handled = true;
			break;
		default:
			// Ids this activity doesn't handle go to the shared MenuHelper first, then to the
			// superclass.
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
		invokeWebViewMethod("onPause");
		// Pairs with startSync in onResume, so cookies are synced only while the activity is in
		// the foreground.
		CookieSyncManager.getInstance().stopSync();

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
	protected void onResume() {
		super.onResume();
		invokeWebViewMethod("onResume");
		CookieSyncManager.getInstance().startSync();

	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		webView.saveState(outState);
	}

	@Override
	protected void onStart() {
		super.onStart();

		AdHelper.start();

		// Runs on every start so the action bar again shows this screen's navigation entry.
		MenuHelper.refreshActionBar(getSupportActionBar(), screenIndex);
		
		Analytics.trackScreen(this, "Website");
	}

	@Override
	protected void onStop() {
		super.onStop();
		
		AdHelper.stop();

        Analytics.stopTracking(this);
	}
}
