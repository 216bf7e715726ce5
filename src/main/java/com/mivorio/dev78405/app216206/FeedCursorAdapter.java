package com.mivorio.dev78405.app216206;

import android.content.Context;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.text.DateFormat;
import java.util.Date;

/**
 * Feed item rows: title and date, and with showThumbnails the thumbnail as well.
 */
final class FeedCursorAdapter extends CursorAdapter {

	private final LayoutInflater inflater;
	final ListView listView;
	private final boolean showThumbnails;

	FeedCursorAdapter(Context context, Cursor cursor, ListView listView, boolean showThumbnails) {
		// autoRequery is false, so the adapter does not requery the cursor itself when the content
		// changes.
		super(context, cursor, false);
		this.inflater = LayoutInflater.from(context);
		this.listView = listView;
		this.showThumbnails = showThumbnails;
	}

	@Override
	public final View newView(Context context, Cursor cursor, ViewGroup parent) {
		// attachToRoot is false. The parent only supplies layout params, and the list adds the row
		// itself.
		return inflater.inflate(R.layout.rss_list_row, parent, false);
	}

	@Override
	public final void bindView(View view, Context context, Cursor cursor) {
		((TextView) view.findViewById(R.id.entry_title)).setText(cursor.getString(cursor.getColumnIndexOrThrow("title")));

		// A stored date is shown as a medium date and short time; any other value as it is.
		String pubDate = cursor.getString(cursor.getColumnIndexOrThrow("pubdate"));
		// parse gives null both for null and for values not in the stored format, so such values
		// show unchanged.
		Date date = DateUtils.parse(pubDate);
		((TextView) view.findViewById(R.id.entry_date)).setText(date != null
				? DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(date) : pubDate);

		ImageView thumbnail = (ImageView) view.findViewById(R.id.entry_thumbnail);
		if (!showThumbnails) {
			// The thumbnail column is never read when thumbnails are off.
			thumbnail.setVisibility(View.GONE);
			return;
		}
		String url = cursor.getString(cursor.getColumnIndexOrThrow("thumb"));
		// The placeholder goes in first, so a recycled row does not keep showing the previous
		// row's image while loading.
		thumbnail.setImageResource(R.drawable.thumbnail_placeholder);
		if (url != null && !url.equals("")) {
			// The tag names the url this row waits for, so a late image for a recycled row is
			// dropped.
			thumbnail.setTag(url);
			BitmapDrawable cached = ImageLoader.getInstance().loadDrawable(url, new ImageLoadCallback(thumbnail, url));
			if (cached != null) {
				thumbnail.setImageDrawable(cached);
				// With the image taken from the cache, clearing the tag makes any callback still
				// pending for this view do nothing.
				thumbnail.setTag(null);
			}
		}
	}
}
