/*
 * Builds an about screen that lists the links from a string-array resource as tappable texts and
 * adds the analytics preferences. It also sets up list navigation among the screens in the action
 * bar and ties ads and analytics tracking to the activity lifecycle. The screen index is looked up
 * in onCreate and selected again in onStart. Dialog 0 is the About dialog: it is built in
 * onCreateDialog and has its link made clickable in onPrepareDialog before each showing.
 */
package com.mivorio.dev78405.app216206;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockPreferenceActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

/**
 * The launcher: an about text, the app's links and the analytics preference.
 */
public class About17072 extends SherlockPreferenceActivity {

	/**
	 * Position of this activity in the screen list. -1 means it is not looked up yet, and
	 * MenuHelper.getScreenIndex also gives -1 when the class is not listed.
	 */
	int screenIndex = -1;

	/**
	 * Views the url; with no app for it, a short toast.
	 */
	final void openLink(String url) {
		// ACTION_VIEW throws ActivityNotFoundException when no installed app handles the url, so
		// the toast is shown in place of a crash.
		try {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
		} catch (ActivityNotFoundException anfe) {
			Toast.makeText(this, "No application could be found to open the url.", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about17072);

		Analytics.startTracking(this);

		if (screenIndex == -1) {
			screenIndex = MenuHelper.getScreenIndex(this);
		}
		ActionBar actionBar = getSupportActionBar();
		// Navigation is set up only when the theme gives an action bar.
		if (actionBar != null) {
			MenuHelper.setDisplayHomeAsUp(actionBar, false);
			MenuHelper.setUpScreenNavigation(actionBar, screenIndex);
		}

		// Each link of the array is a text whose click opens it.
		LinearLayout links = (LinearLayout) findViewById(R.id.about_links);
		for (String url : getResources().getStringArray(R.array.About17072_links)) {
			TextView link = new TextView(this);
			link.setText(url);
			link.setTextColor(getResources().getColor(R.color.link_color));
			// setPadding takes pixels, so each link gets 8 pixels above and below whatever the
			// screen density.
			link.setPadding(0, 8, 0, 8);
			link.setOnClickListener(new AboutLinkClickListener(this, url));
			links.addView(link);
		}

		Analytics.addAnalyticsPrefs(this);

		findViewById(R.id.contentLayout);

		AdHelper.create();
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		// Id 0 is the one MenuHelper.handleOptionsItem passes to showDialog for the About item;
		// other ids go to the superclass.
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
		MenuHelper.addCommonItems(getSupportMenuInflater(), menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The About and home items are handled by MenuHelper; any other item falls through to the
		// superclass.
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

		// Runs before every showing of the dialog, after its views exist, so the link can be made
		// clickable each time.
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

		// Selects this screen again in the navigation list each time the activity starts, for
		// example after coming back from another screen.
		MenuHelper.refreshActionBar(getSupportActionBar(), screenIndex);

		Analytics.trackScreen(this, "About");
	}

	@Override
	protected void onStop() {
		super.onStop();

		AdHelper.stop();

		Analytics.stopTracking(this);
	}
}
