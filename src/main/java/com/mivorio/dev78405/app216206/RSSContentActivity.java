/*
 * Shows one feed item passed in through intent extras: the action-bar title, the item's title and
 * date, and in a WebView either the linked page or the item's description as HTML.
 */
package com.mivorio.dev78405.app216206;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockActivity;

/**
 * One feed item: its title, date and description, or the page at its link.
 */
public class RSSContentActivity extends SherlockActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rss_content);

		Intent intent = getIntent();
		getSupportActionBar().setTitle(intent.getStringExtra("FEED_LIST_ACTIVITY_TITLE"));
		((TextView) findViewById(R.id.content_title)).setText(intent.getStringExtra("title"));
		((TextView) findViewById(R.id.content_date)).setText(intent.getStringExtra("FORMATTED_DATE"));

		WebView webView = (WebView) findViewById(R.id.content_webview);
		String link = intent.getStringExtra("link");
		// Without the flag, the description is rendered with the link as base URL, so relative
		// links and images inside it resolve against the item's page.
		if (intent.getBooleanExtra("OPEN_LINK_IN_APP", false)) {
			webView.loadUrl(link);
		} else {
			webView.loadDataWithBaseURL(link, intent.getStringExtra("description"), "text/html", "utf-8", null);
		}
	}
}
