/*
 * Shows a confirmation toast when a broadcast arrives while the given index screen marks a
 * wallpaper task as busy.
 */
package com.mivorio.dev78405.app216206;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

final class WallpaperReceiver extends BroadcastReceiver {
	WallpaperReceiver(Gallery12985_Index index) {
		this.index = index;
	}
	final Gallery12985_Index index;

	@Override
	public final void onReceive(Context context, Intent intent) {
		// Responds only while the index has a wallpaper task in progress.
		if (index.wallpaperBusy) {
			Toast.makeText(index, "Wallpaper set successfully.", Toast.LENGTH_SHORT).show();
			// The flag is cleared so a repeated broadcast shows no second toast.
			index.wallpaperBusy = false;
		}
	}
}
