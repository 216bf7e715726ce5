/*
 * Passes the value fixed at construction, together with the contact, to ContactActions.handleValue
 * whenever the view is clicked.
 */
package com.mivorio.dev78405.app216206;

import android.view.View;

final class ContactQuaternaryClickListener implements View.OnClickListener {
	ContactQuaternaryClickListener (Contact5748 contact, String value) {
		this.contact = contact;
		this.value = value;
	}
	
	final Contact5748 contact;
	final String value;

	@Override
	public final void onClick(View v) {
		ContactActions.handleValue(contact, value);
	}

}
