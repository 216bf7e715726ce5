/*
 * Click listener that passes its stored url to the About17072 activity's openLink method on every
 * click.
 */
package com.mivorio.dev78405.app216206;

import android.view.View;

final class LinkClickListener2 implements View.OnClickListener {
	
	final String url;
	final About17072 activity;
	
	LinkClickListener2(About17072 activity,final String url) {
		this.activity = activity;
		this.url = url;
	}

	@Override
	public void onClick(View v) {
		activity.openLink(url);
	}

}
