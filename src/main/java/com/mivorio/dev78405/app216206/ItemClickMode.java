package com.mivorio.dev78405.app216206;

/**
 * What a tap on a feed item opens.
 */
enum ItemClickMode {
	SHOW_RSS_CONTENT,
	OPEN_LINK_IN_APP,
	OPEN_LINK_IN_BROWSER
}
