package com.lemon.app.ui;

import android.widget.AbsListView;

final class ResultScrollListener implements AbsListView.OnScrollListener {
	private SearchResultAct activity;

	ResultScrollListener(SearchResultAct activity) {
		this.activity = activity;
	}

	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

	}

	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {
		// More results load only when scrolling stops with the last item visible, allLoaded is
		// false and the footer exists with a state other than 2.
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
				&& view.getLastVisiblePosition() == view.getCount() - 1) {
			if (!activity.allLoaded && activity.adapter.getFooter() != null
					&& activity.adapter.getFooter().getState() != 2) {
				activity.loadMore();
			}
		}
	}
}
