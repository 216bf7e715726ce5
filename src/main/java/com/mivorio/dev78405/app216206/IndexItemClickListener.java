/*
 * On a grid tap, opens the gallery activity at the tapped photo by passing its position as an
 * extra. CLEAR_TOP closes any activities above an existing gallery instance. If the class lookup
 * fails, the tap does nothing.
 */
package com.mivorio.dev78405.app216206;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class IndexItemClickListener implements AdapterView.OnItemClickListener {
	IndexItemClickListener (Gallery12985_Index index) {
		this.index = index;
	}
	final Gallery12985_Index index;
    @Override
    public final void onItemClick(AdapterView<?> adapterView, View v, int position, long id) {
    	try {
			final Intent intent = new Intent(index, Class.forName("com.mivorio.dev78405.app216206.Gallery12985"));
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtra(Gallery12985.CLICK_EXTRA_KEY_PHOTO_ID, position);
			index.startActivity(intent);
		} catch (ClassNotFoundException cnfe) {

		}
    }
}
