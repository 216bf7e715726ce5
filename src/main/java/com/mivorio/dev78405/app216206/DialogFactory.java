package com.mivorio.dev78405.app216206;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.widget.TextView;

/**
 * Builds the About dialog that every screen shows as dialog 0.
 */
final class DialogFactory {

	static Dialog createAboutDialog(Activity activity) {
		SpannableString message = new SpannableString(activity.getString(R.string.about_dialog_text));
		// The url spans react to taps only after prepareAboutDialog sets the movement method.
		Linkify.addLinks(message, Linkify.WEB_URLS);
		return new AlertDialog.Builder(activity)
				.setTitle(R.string.app_name)
				.setMessage(message)
				.setPositiveButton(android.R.string.ok, null)
				.create();
	}

	/**
	 * Makes the link in the message clickable; create() makes the dialog's views where they are
	 * not made yet.
	 */
	static void prepareAboutDialog(Dialog dialog) {
		dialog.create();
		// The cast relies on the dialog being the AlertDialog from createAboutDialog, whose
		// message view has this id.
		TextView message = (TextView) dialog.findViewById(android.R.id.message);
		message.setMovementMethod(LinkMovementMethod.getInstance());
	}
}
