/*
 * Shows contact details read from resources, each in its own row, with a click listener that acts
 * on that row's value. A row whose text is empty is hidden. The address row gets a map listener
 * built from the label, address and coordinates. The four value rows come from a string array
 * padded to four entries, and the url row opens the url. Action-bar navigation, About dialog 0,
 * ads and analytics are wired the same way as on the about screen.
 */
package com.mivorio.dev78405.app216206;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

/**
 * Contact details from resources: tapping the address opens a map, a number dials it, an e-mail
 * address starts an e-mail and the web address opens it. A row with no value is hidden.
 */
public class Contact5748 extends SherlockActivity {

	/**
	 * -1 until looked up in onCreate; MenuHelper.getScreenIndex also gives -1 when this class is
	 * not in the screen list.
	 */
	int screenIndex = -1;

	/**
	 * Shows the text in the row, or hides the row when the text is empty; returns whether it
	 * shows.
	 */
	private boolean showRow(int rowId, CharSequence text, View.OnClickListener listener) {
		TextView row = (TextView) findViewById(rowId);
		// GONE removes the row from the layout, so a hidden row leaves no gap and gets no
		// listener. text must not be null; callers pass resource strings or padded empty strings.
		if (text.length() == 0) {
			row.setVisibility(View.GONE);
			return false;
		}
		row.setText(text);
		row.setOnClickListener(listener);
		return true;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.contact5748);

		Analytics.startTracking(this);

		if (screenIndex == -1) {
			screenIndex = MenuHelper.getScreenIndex(this);
		}
		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			MenuHelper.setDisplayHomeAsUp(actionBar, false);
			MenuHelper.setUpScreenNavigation(actionBar, screenIndex);
		}

		String label = getString(R.string.Contact5748_label);
		String address = getString(R.string.Contact5748_address);
		String coordinates = getString(R.string.Contact5748_coordinates);
		// The label row only shows text, so it gets no listener. The address row below is tested
		// on its text after HTML conversion.
		showRow(R.id.contact_label, label, null);
		// The address may hold <br /> tags, which are shown as line breaks.
		showRow(R.id.contact_address, Html.fromHtml(address), new ContactMapClickListener(this, label, address, coordinates));

		String[] values = getResources().getStringArray(R.array.Contact5748_values);
		String[] rowValues = new String[4];
		for (int i = 0; i < rowValues.length; i++) {
			rowValues[i] = i < values.length ? values[i] : "";
		}
		// A listener is built even for an empty value, but showRow then hides the row without
		// attaching it.
		showRow(R.id.contact_value1, rowValues[0], new ContactPrimaryClickListener(this, rowValues[0]));
		showRow(R.id.contact_value2, rowValues[1], new ContactSecondaryClickListener(this, rowValues[1]));
		showRow(R.id.contact_value3, rowValues[2], new ContactTertiaryClickListener(this, rowValues[2]));
		showRow(R.id.contact_value4, rowValues[3], new ContactQuaternaryClickListener(this, rowValues[3]));

		String url = getString(R.string.Contact5748_url);
		showRow(R.id.contact_url, url, new ContactUrlClickListener(this, url));

		findViewById(R.id.contentLayout);

		AdHelper.create();
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		// Id 0 is the About dialog that MenuHelper.handleOptionsItem opens; any other id is left
		// to the superclass.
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
		// MenuHelper takes the About and home items; everything else goes to the superclass.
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

		// onPrepareDialog runs before each showing, once the dialog's views exist, so the About
		// text's link is made clickable there.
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

		// Re-selects this screen in the navigation list whenever the activity starts again.
		MenuHelper.refreshActionBar(getSupportActionBar(), screenIndex);

		Analytics.trackScreen(this, "Contact");
	}

	@Override
	protected void onStop() {
		super.onStop();

		AdHelper.stop();

		Analytics.stopTracking(this);
	}
}
