/*
 * Robolectric tests of the screen the launcher opens: its links, the analytics preference, the
 * about dialog, screen-index lookup and the shared options handling. Other test classes reuse the
 * launch helper to get in.
 */
package com.mivorio.dev78405.app216206;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceManager;
import android.text.method.LinkMovementMethod;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.internal.view.menu.ActionMenuItem;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AboutTest {

	private final com.google.analytics.tracking.android.ap analytics =
			com.google.analytics.tracking.android.ap.a(RuntimeEnvironment.getApplication());

	/** Starts the manifest's launcher as the app's start does. */
	static Activity launch() throws Exception {
		String pkg = RuntimeEnvironment.getApplication().getPackageName();
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg);
		// The launcher's class is loaded by name from the resolved intent, so the helper follows
		// whatever the manifest declares.
		Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		// setup drives the activity through creation to resume, and visible attaches its window so
		// views get laid out and can be clicked.
		Activity activity = Robolectric.buildActivity(launcher, intent).setup().visible().get();
		// Idling runs work posted to the main looper during start-up before tests read the views.
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	private boolean optedOut() {
		// A one-element array lets the lambda write a result; if the callback has not run by the
		// time a returns, false is reported.
		final boolean[] reported = new boolean[1];
		analytics.a(optedOut -> reported[0] = optedOut);
		return reported[0];
	}

	@After
	public void optIn() {
		analytics.b(false);
	}

	@Test
	public void aboutScreenOpensLinksSetsOptOutAndShowsDialog() throws Exception {
		About17072 about = (About17072) launch();
		assertEquals(0, about.getSupportActionBar().getSelectedNavigationIndex());

		TextView link = (TextView) ((LinearLayout) about.findViewById(R.id.about_links)).getChildAt(0);
		link.performClick();
		Intent view = shadowOf(about).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(link.getText().toString(), view.getDataString());

		CheckBoxPreference box = (CheckBoxPreference) about.findPreference("ENABLE_ANALYTICS");
		assertTrue(box.isChecked());
		ListView list = (ListView) about.findViewById(android.R.id.list);
		// Clicking row 0 of the preference list toggles the box, so it goes from checked to
		// unchecked and the reported flag turns true.
		list.performItemClick(list.getChildAt(0), 0, 0);
		assertFalse(box.isChecked());
		assertTrue(optedOut());

		shadowOf(about).clickMenuItem(R.id.about);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		TextView message = (TextView) dialog.findViewById(android.R.id.message);
		assertTrue(message.getMovementMethod() instanceof LinkMovementMethod);
	}

	@Test
	public void storedOptOutIsWrittenToThePreference() throws Exception {
		// b is called with true before launch, so the screen should open with the box unchecked
		// and false in the default preferences.
		analytics.b(true);
		About17072 about = (About17072) launch();
		assertFalse(((CheckBoxPreference) about.findPreference("ENABLE_ANALYTICS")).isChecked());
		assertFalse(PreferenceManager.getDefaultSharedPreferences(about).getBoolean("ENABLE_ANALYTICS", true));
	}

	@Test
	public void screenIndexIsThePositionOfAListedScreen() throws Exception {
		assertEquals(0, MenuHelper.getScreenIndex(launch()));
		// A plain Activity is in no listed position, so -1 comes back.
		assertEquals(-1, MenuHelper.getScreenIndex(Robolectric.buildActivity(Activity.class).get()));
	}

	@Test
	public void optionsItemsAboutHomeAndUnknown() throws Exception {
		Activity about = launch();
		assertTrue(MenuHelper.handleOptionsItem(about, new ActionMenuItem(about, 0, R.id.about, 0, 0, "About")));
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		// An id the handler doesn't take returns false and leaves the activity running, while home
		// finishes it.
		assertFalse(MenuHelper.handleOptionsItem(about, new ActionMenuItem(about, 0, 12345, 0, 0, "")));
		assertFalse(about.isFinishing());
		assertTrue(MenuHelper.handleOptionsItem(about, new ActionMenuItem(about, 0, android.R.id.home, 0, 0, "")));
		assertTrue(about.isFinishing());
	}
}
