package com.mivorio.dev78405.app216206;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

/**
 * The contact screen's actions: dial a number, write an e-mail, view a url.
 */
final class ContactActions {

	/**
	 * A value with '@' starts an e-mail to it and any other value dials it; with no app for it,
	 * a short toast.
	 */
	static void handleValue(Context context, String value) {
		Intent intent;
		// Any '@' makes the value an e-mail address. A value without one, such as a phone number,
		// goes to tel:.
		if (value.indexOf('@') != -1) {
			intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + value));
		} else {
			// ACTION_DIAL opens the dialer with the number filled in; it does not place the call.
			intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + value));
		}
		try {
			context.startActivity(intent);
		} catch (ActivityNotFoundException anfe) {
			Toast.makeText(context, "No application could be found for " + value + ".", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Views the url; ActivityNotFoundException reaches the caller, which handles it.
	 */
	static void openUrl(Context context, String url) {
		// There is no catch here, unlike handleValue.
		context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
}
