package com.lemon.app.ui;

import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

/**
 * loads the next page when the list is scrolled to its end
 */
final class IndexMoreScrollListener implements OnScrollListener {

    private IndexMoreAct activity;
    
    IndexMoreScrollListener(IndexMoreAct activity) {
        this.activity = activity;
    }
    
    /**
     * Unlike the category listener, scrolling here does not stop the parent from taking touches.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if(scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
            // Loads only when idle, with the last item visible, allLoaded false and the footer's
            // load state not 2.
            if(view.getLastVisiblePosition() == (view.getCount()-1) && !activity.allLoaded && activity.adapter.getFooter().getState() != 2) {
                activity.loadNextPage();
            }
        }
    }

}
