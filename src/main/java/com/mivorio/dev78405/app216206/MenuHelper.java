package com.mivorio.dev78405.app216206;

import android.app.Activity;
import android.content.Context;
import android.widget.ArrayAdapter;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;

import java.util.Arrays;

/**
 * Action-bar and menu helper shared by the screens. The screens are listed in resources, and a
 * screen's index is its position in that list.
 */
final class MenuHelper {

	/**
	 * Returns -1 when the activity's class is not one of the listed screens.
	 */
	static int getScreenIndex(Activity activity) {
		String[] screens = activity.getResources().getStringArray(R.array.screen_activities);
		// Entries must be full class names as getName() gives them; a name that is not listed
		// gives -1.
		return Arrays.asList(screens).indexOf(activity.getClass().getName());
	}

	static void setDisplayHomeAsUp(ActionBar actionBar, boolean enabled) {
		actionBar.setDisplayHomeAsUpEnabled(enabled);
	}

	static void setTitle(ActionBar actionBar, String title) {
		actionBar.setTitle(title);
	}

	/**
	 * Shows the screens as list navigation, with this screen selected, in place of the title.
	 */
	static void setUpScreenNavigation(ActionBar actionBar, int screenIndex) {
		// The themed context makes the spinner rows match the action bar's theme.
		Context context = actionBar.getThemedContext();
		ArrayAdapter<CharSequence> screens = ArrayAdapter.createFromResource(context,
				R.array.screen_titles, R.layout.sherlock_spinner_item);
		screens.setDropDownViewResource(R.layout.sherlock_spinner_dropdown_item);
		// The title is hidden because the navigation list shows the screen's title.
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_LIST);
		actionBar.setListNavigationCallbacks(screens, new ScreenNavigationListener(context, screenIndex));
		actionBar.setSelectedNavigationItem(screenIndex);
	}

	/**
	 * Selects the screen again when its activity comes back; a null action bar is skipped.
	 */
	static void refreshActionBar(ActionBar actionBar, int screenIndex) {
		if (actionBar != null) {
			actionBar.setSelectedNavigationItem(screenIndex);
		}
	}

	static void addCommonItems(MenuInflater inflater, Menu menu) {
		inflater.inflate(R.menu.common_options_menu, menu);
	}

	/**
	 * About opens dialog 0 and home finishes the activity; any other item is left to the caller.
	 */
	static boolean handleOptionsItem(Activity activity, MenuItem item) {
		switch (item.getItemId()) {
		case R.id.about:
			// The activity's onCreateDialog and onPrepareDialog build dialog 0 through their case
			// 0.
			activity.showDialog(0);
			return true;
		case android.R.id.home:
			// Home only finishes this activity; it starts no other screen.
			activity.finish();
			return true;
		default:
			return false;
		}
	}

	static String getTitle(Activity activity, int screenIndex) {
		// screen_titles must be in the same order as screen_activities. An index outside it, such
		// as -1, throws.
		return activity.getResources().getStringArray(R.array.screen_titles)[screenIndex];
	}
}
