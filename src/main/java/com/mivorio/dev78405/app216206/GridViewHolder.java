/*
 * Holds a grid cell's thumbnail view and is stored as the cell's tag, so the view is not looked up
 * again.
 */
package com.mivorio.dev78405.app216206;

import android.widget.ImageView;

final class GridViewHolder {
	ImageView thumbnail = null;
}
