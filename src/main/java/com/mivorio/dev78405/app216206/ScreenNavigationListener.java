/*
 * Maps a position in the action-bar list to an activity class named in a string array and starts
 * it, unless the position is the current screen.
 */
package com.mivorio.dev78405.app216206;

import android.content.Context;
import android.content.Intent;

import com.actionbarsherlock.app.ActionBar;

/**
 * Starts the screen picked in the action-bar list; picking the current screen does nothing.
 */
final class ScreenNavigationListener implements ActionBar.OnNavigationListener {
	ScreenNavigationListener(Context context, int screenIndex) {
		this.context = context;
		this.screenIndex = screenIndex;
	}

	final Context context;
	final int screenIndex;

	@Override
	public final boolean onNavigationItemSelected(int position, long id) {
		if (position != screenIndex) {
			String[] screens = context.getResources().getStringArray(R.array.screen_activities);
			try {
				context.startActivity(new Intent(context, Class.forName(screens[position])));
			} catch (ClassNotFoundException cnfe) {

			}
		}
		// True reports the pick as handled, even when nothing was started.
		return true;
	}
}
