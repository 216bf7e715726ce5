package com.mivorio.dev78405.app216206;

import android.net.Uri;

/**
 * Feed channels: _id, link (unique), title, last_update.
 */
final class ChannelsTable {
	/**
	 * FeedProvider maps this "channels" uri to the channels table.
	 */
	static final Uri CONTENT_URI = Uri.parse("content://" + FeedProvider.AUTHORITY + "/channels");
}
