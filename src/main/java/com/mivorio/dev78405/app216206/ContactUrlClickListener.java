/*
 * Opens the stored URL through ContactActions.openUrl on click. If no activity can handle it, a
 * short toast reports this and the exception does not escape.
 */
package com.mivorio.dev78405.app216206;

import android.content.ActivityNotFoundException;
import android.view.View;
import android.widget.Toast;

final class ContactUrlClickListener implements View.OnClickListener {
	ContactUrlClickListener (Contact5748 contact, String url) {
		this.contact = contact;
		this.url = url;
	}
	
	final Contact5748 contact;
	final String url;

	@Override
	public final void onClick(View v) {
		try {
			ContactActions.openUrl(contact, url);
		} catch (ActivityNotFoundException anfe) {
			Toast t = Toast.makeText(contact, "No application could be found to open the url.", Toast.LENGTH_SHORT);
			t.show();
		}
	}
}
