package com.lemon.app.ui;

import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

/**
 * loads the next page when the list is scrolled to its end
 */
final class CategoryMoreScrollListener implements OnScrollListener {

    private CategoryMoreAct activity;
    
    CategoryMoreScrollListener(CategoryMoreAct act) {
        activity = act;
    }
    
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Called on every scroll, so the parent keeps letting the grid handle the gesture.
        this.activity.gridView.getParent().requestDisallowInterceptTouchEvent(true);
    }
    
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Loads only when idle, with the last item visible, allLoaded false, a footer present and
        // its load state not 2.
        if ((scrollState == SCROLL_STATE_IDLE) && 
            (view.getLastVisiblePosition() == view.getCount() - 1) && 
            (!this.activity.allLoaded) && 
            (this.activity.adapter.getFooter() != null) && 
            (this.activity.adapter.getFooter().getState() != 2)) {
            this.activity.loadNextPage();
        }
    }
}
