/*
 * Wraps a ListView and watches touches on their way to it, to turn a downward drag from the list's
 * top into a refresh. While the drag moves, the header text says whether letting go would refresh.
 * A release past the header's height switches the header to its refreshing state and runs the
 * RefreshCallback. Pulls are ignored until the owner calls onRefreshComplete.
 */
package com.mivorio.dev78405.app216206;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A ListView (id android.R.id.list) whose first row is a refresh header. Pulling the list down
 * past the header's height while it is at its top, then letting go, refreshes it.
 */
public class PullToRefreshListView extends LinearLayout {

	private final ListView listView;
	private final View header;
	private final TextView headerText;
	private final View headerProgress;
	private RefreshCallback refreshCallback;
	private boolean refreshing = false;
	private float pullStartY = -1;

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		listView = new ListView(context);
		listView.setId(android.R.id.list);
		addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		header = LayoutInflater.from(context).inflate(R.layout.pull_to_refresh_header, listView, false);
		headerText = (TextView) header.findViewById(R.id.pull_to_refresh_text);
		headerProgress = header.findViewById(R.id.pull_to_refresh_progress);
		// The header is added in the constructor, so it is in place before any caller sets an
		// adapter through getRefreshableView.
		listView.addHeaderView(header, null, false);
	}

	public final ListView getRefreshableView() {
		return listView;
	}

	public final void setOnRefreshListener(RefreshCallback callback) {
		refreshCallback = callback;
	}

	public final void setRefreshing() {
		refreshing = true;
		headerText.setText(R.string.pull_to_refresh_refreshing);
		headerProgress.setVisibility(View.VISIBLE);
	}

	public final void onRefreshComplete() {
		refreshing = false;
		headerText.setText(R.string.pull_to_refresh_pull);
		headerProgress.setVisibility(View.GONE);
	}

	/**
	 * True when row 0 is the first visible row and its top has not scrolled above the list's top
	 * padding; an empty list counts as at the top.
	 */
	private boolean isAtTop() {
		return listView.getFirstVisiblePosition() == 0
				&& (listView.getChildCount() == 0 || listView.getChildAt(0).getTop() >= listView.getPaddingTop());
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// -1 marks that no pull is being tracked, so a drag that starts mid-list never
			// refreshes.
			pullStartY = isAtTop() ? event.getY() : -1;
			break;
		case MotionEvent.ACTION_MOVE:
			if (!refreshing && pullStartY >= 0) {
				// Example: with a 60-pixel header and a touch down at y 100, moving to y 170 gives
				// 70, which is past 60, so the release text shows.
				headerText.setText(event.getY() - pullStartY > header.getHeight()
						? R.string.pull_to_refresh_release : R.string.pull_to_refresh_pull);
			}
			break;
		case MotionEvent.ACTION_UP:
			if (!refreshing && pullStartY >= 0 && event.getY() - pullStartY > header.getHeight()) {
				setRefreshing();
				if (refreshCallback != null) {
					refreshCallback.onRefresh();
				}
			} else if (!refreshing) {
				headerText.setText(R.string.pull_to_refresh_pull);
			}
			pullStartY = -1;
			break;
		}
		return super.dispatchTouchEvent(event);
	}
}
