/*
 * Turns message codes posted to the search screen's handler into calls on SearchResultAct. 102
 * redraws the thumbnail at position arg1. 1415 shows a new page. 1416 shows a failure toast. 1417
 * sets a no-results message and makes it the grid's empty view. 1419 hides the progress bar. Any
 * other code is ignored.
 */
package com.lemon.app.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.TextView;
import android.widget.Toast;

final class SearchResultHandler extends Handler {
    private SearchResultAct activity;

    SearchResultHandler(SearchResultAct searchResultAct) {
        this.activity = searchResultAct;
    }

    /**
     * Runs on the looper of the thread that created the handler. SearchResultAct creates it in
     * onCreate, so these UI calls run on the main thread.
     */
    public final void handleMessage(Message message) {
        switch (message.what) {
            case 102:
                int i = message.arg1;
                this.activity.refreshBmpByTag(i);
                return;
            case 1415:
                this.activity.showResults();
                return;
            case 1416:
                Toast.makeText(this.activity.context, "获取数据失败！", Toast.LENGTH_LONG).show();
                return;
            case 1417:
                this.activity.adapter.notifyDataSetChanged();
                ((TextView) this.activity.emptyView).setText("没搜到你想要的应用\n\n换个搜索条件搜搜看吧");
                this.activity.gridView.setEmptyView(this.activity.emptyView);
                return;
            case 1419:
                this.activity.hideProgress();
                return;
            default:
                return;
        }
    }
}
