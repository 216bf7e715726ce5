package com.mivorio.dev78405.app216206;

import android.view.View;
import android.widget.AdapterView;

/**
 * A long press on a feed item shares its link, and the press is consumed.
 */
final class ItemLongClickListener implements AdapterView.OnItemLongClickListener {
	ItemLongClickListener(Youtube30137 activity) {
		this.activity = activity;
	}

	final Youtube30137 activity;

	@Override
	public final boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		activity.shareItem(position);
		// Returning true consumes the long press.
		return true;
	}
}
