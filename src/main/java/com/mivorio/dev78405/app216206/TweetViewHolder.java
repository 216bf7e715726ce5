/*
 * Caches a row's child views so TweetAdapter can rebind a reused row without looking them up
 * again; a view missing from the layout stays null.
 */
package com.mivorio.dev78405.app216206;

import android.widget.ImageView;
import android.widget.TextView;

final class TweetViewHolder {
    public TextView nameView = null;
    public TextView screenNameView = null;
    public TextView textView = null;
    public TextView dateView = null;
    public ImageView thumbView = null;
    public int position = 0;
}
