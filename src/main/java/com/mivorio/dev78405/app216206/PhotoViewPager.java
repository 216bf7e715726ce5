package com.mivorio.dev78405.app216206;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The photo pager; a page change ends a fake drag that is still in progress.
 */
public class PhotoViewPager extends ViewPager {

	public PhotoViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * endFakeDrag needs a fake drag in progress, so this does nothing when none is running.
	 */
	final void stopFakeDrag() {
		if (isFakeDragging()) {
			endFakeDrag();
		}
	}
}
