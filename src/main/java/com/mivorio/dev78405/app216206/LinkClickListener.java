/*
 * Forwards each click on its view to the owner's openLink with the URL fixed at construction.
 */
package com.mivorio.dev78405.app216206;

import android.view.View;

final class LinkClickListener implements View.OnClickListener {
	LinkClickListener(About17072 owner, String url) {
		this.owner = owner;
		this.url = url;
	}

	final String url;
	final About17072 owner;

	@Override
	public final void onClick(View v) {
		owner.openLink(url);
	}
}
