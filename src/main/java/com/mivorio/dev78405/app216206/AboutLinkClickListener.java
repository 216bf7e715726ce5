/*
 * Forwards a view click to About17072.openLink with the URL fixed at construction, so each link
 * view gets its own listener.
 */
package com.mivorio.dev78405.app216206;

import android.view.View;

final class AboutLinkClickListener implements View.OnClickListener {
	AboutLinkClickListener (About17072 about, String url) {
		this.about = about;
		this.url = url;
	}
	
	final About17072 about;
	final String url;
	
	@Override
	public final void onClick(View v) {
		about.openLink(url);
	}

 	 
}
