/*
 * Opens a map app for a contact's location when its view is clicked. Coordinates are used as the
 * map query when present, otherwise the address with its HTML markup stripped. The pin label is
 * the given label or, if that is empty, the stripped address. A missing map app yields a short
 * toast instead of an uncaught exception.
 */
package com.mivorio.dev78405.app216206;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.view.View;
import android.widget.Toast;

final class ContactMapClickListener implements View.OnClickListener {
	ContactMapClickListener (Contact5748 contact, final String label, final String address, final String coordinates) {
		this.contact = contact;
		this.label = label;
		this.address = address;
		this.coordinates = coordinates;
	}
	
	final Contact5748 contact;
	final String label;
	final String address;
	final String coordinates;
	@Override
	public final void onClick (View v) {
		String displayAddress = label;
		// An empty label falls back to the address rendered as plain text.
		if (displayAddress.equals("")) {
		    // remove <br /> tags
	        CharSequence tagStrippedAddress = Html.fromHtml(address);
	        displayAddress = tagStrippedAddress.toString();
		}
	    // Non-empty coordinates take priority over the address as the query.
	    if (!coordinates.equals("")) {
			showMap(contact, coordinates, displayAddress);
	    } else {
			showMap(contact, Html.fromHtml(address).toString(), displayAddress);
		}
	}

	// Opens a map application at the given query, labelled with the given text
	private static void showMap(Context context, String query, String displayLabel) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// Builds a geo URI whose encoded query carries the label in parentheses, e.g.
		// geo:0,0?q=1.5%2C2.5(Home).
		intent.setData(Uri.parse("geo:0,0?q=" + Uri.encode(query + "(" + displayLabel + ")")));
		try {
			context.startActivity(intent);
		} catch (ActivityNotFoundException anfe) {
			Toast.makeText(context, "No application was found to open the map location.", Toast.LENGTH_SHORT).show();
		}
	}
	
}
