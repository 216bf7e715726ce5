package com.mivorio.dev78405.app216206;

import android.net.Uri;

/**
 * Feed items: _id, channel_id, title, summary, description, content, link, media_link, pubdate,
 * _data, thumb.
 */
final class ItemsTable {
	/**
	 * There is no per-item uri, so items are updated and deleted by selection.
	 */
	static final Uri CONTENT_URI = Uri.parse("content://" + FeedProvider.AUTHORITY + "/items");
}
