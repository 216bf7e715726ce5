/*
 * Resolves the launcher activity from the package's launch intent, drives it to visible and idles
 * the main looper, then reads the platform action bar and walks the decor view tree. Native
 * graphics mode lets the final draw into a bitmap produce real pixels.
 */
package com.mivorio.dev78405.app216206;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start in its host: `mvn -B test -Dtest=AppStart` starts the stand-in server, launches the manifest's MAIN/LAUNCHER
 * activity, prints what it shows and writes target/screen.png. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

	@Test
	public void start() throws Exception {
		StandInServer.start();
		String pkg = RuntimeEnvironment.getApplication().getPackageName();
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg);
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(launcher, launch).setup().visible().get();
		shadowOf(Looper.getMainLooper()).idle();

		// This is the platform action bar; in list navigation the selected index and item count
		// are printed, otherwise the title.
		android.app.ActionBar actionBar = activity.getActionBar();
		if (actionBar != null && actionBar.getNavigationMode() == android.app.ActionBar.NAVIGATION_MODE_LIST) {
			System.out.println("navigation: item " + actionBar.getSelectedNavigationIndex() + " of " + actionBar.getNavigationItemCount());
		} else if (actionBar != null) {
			System.out.println("title: " + actionBar.getTitle());
		}
		View decor = activity.getWindow().getDecorView();
		printTexts(decor);

		// The bitmap takes the decor view's laid-out size, which needs the window to be visible; a
		// zero width or height would make createBitmap throw.
		Bitmap screen = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(screen));
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			// PNG is lossless, so the quality of 100 is ignored.
			screen.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screenshot: target/screen.png");
	}

	private static void printTexts(View view) {
		// A view that isn't shown hides its whole subtree, so the walk stops there.
		if (!view.isShown()) {
			return;
		}
		// Empty texts are skipped so blank labels don't print lines.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("text: " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				printTexts(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
