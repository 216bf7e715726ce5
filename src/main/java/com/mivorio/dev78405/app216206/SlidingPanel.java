/*
 * A LinearLayout that is either visible or hidden, with hiding animated as a slide down its own
 * height. The shown flag changes at once, while the view goes GONE only when the slide ends. The
 * flag, not the view's visibility, is what is saved and restored.
 */
package com.mivorio.dev78405.app216206;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

/**
 * A panel that is shown, or slides out and is then gone; whether it shows is kept across
 * recreation.
 */
public class SlidingPanel extends LinearLayout {

	private boolean shown = true;

	public SlidingPanel(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	final boolean isPanelShown() {
		return shown;
	}

	final void show() {
		shown = true;
		clearAnimation();
		setVisibility(View.VISIBLE);
	}

	/**
	 * Slides the panel down; PanelHideListener sets it GONE when the animation ends.
	 */
	final void hide() {
		// Hiding twice would restart the slide, so an already hidden panel is left alone.
		if (!shown) {
			return;
		}
		shown = false;
		// The Y delta goes from 0 to 1 of the panel's own height, moving it down by its full
		// height over 300 ms.
		Animation slide = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1);
		slide.setDuration(300);
		slide.setAnimationListener(new PanelHideListener(this));
		startAnimation(slide);
	}

	@Override
	protected Parcelable onSaveInstanceState() {
		SavedState state = new SavedState(super.onSaveInstanceState());
		state.shown = shown;
		return state;
	}

	@Override
	protected void onRestoreInstanceState(Parcelable state) {
		SavedState saved = (SavedState) state;
		super.onRestoreInstanceState(saved.getSuperState());
		if (saved.shown) {
			show();
		} else {
			// A hidden panel is restored straight to GONE, with no slide.
			shown = false;
			setVisibility(View.GONE);
		}
	}

	static class SavedState extends View.BaseSavedState {
		public static final Parcelable.Creator<SavedState> CREATOR = new SavedStateCreator();

		boolean shown;

		SavedState(Parcelable superState) {
			super(superState);
		}

		SavedState(Parcel in) {
			super(in);
			shown = in.readInt() != 0;
		}

		@Override
		public void writeToParcel(Parcel out, int flags) {
			super.writeToParcel(out, flags);
			out.writeInt(shown ? 1 : 0);
		}
	}
}
