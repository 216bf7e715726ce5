/*
 * On a broadcast, if the gallery is marked as setting a wallpaper, shows a success toast and ends
 * that wallpaper task; otherwise the broadcast is ignored.
 */
package com.mivorio.dev78405.app216206;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

final class WallpaperSetReceiver extends BroadcastReceiver {
	WallpaperSetReceiver(Gallery12985 gallery) {
		this.gallery = gallery;
	}
	final Gallery12985 gallery;

	 @Override
	 public final void onReceive(Context context, Intent intent) {
		 if (gallery.wallpaperBusy) {
			 Toast.makeText(gallery, "Wallpaper set successfully.", Toast.LENGTH_SHORT).show();
			 gallery.endWallpaperTask();
		 }
	 }
  }
