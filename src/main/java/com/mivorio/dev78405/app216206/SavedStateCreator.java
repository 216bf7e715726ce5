/*
 * Parcelable creator that rebuilds SlidingPanel.SavedState from a Parcel and makes typed arrays of
 * it, as Android needs when it restores saved view state.
 */
package com.mivorio.dev78405.app216206;

import android.os.Parcel;
import android.os.Parcelable;

final class SavedStateCreator implements Parcelable.Creator<SlidingPanel.SavedState> {
	  @Override
	  public SlidingPanel.SavedState createFromParcel(Parcel in) {
	    return new SlidingPanel.SavedState(in);
	  }

	  @Override
	  public SlidingPanel.SavedState[] newArray(int size) {
	    return new SlidingPanel.SavedState[size];
	  }
}
