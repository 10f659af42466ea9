/*
 * Maps integer message codes to UI work on the owning IndexMoreAct and runs that work on this
 * handler's looper thread, so that callbacks from other threads can reach views there. Code 1415
 * reports loaded pictures, 1416 shows a long failure toast, 1417 refreshes the grid and sets the
 * no-result text as its empty view, 102 loads one item image, and 1418 hides progress.
 */
package com.lemon.app.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.TextView;
import android.widget.Toast;

final class IndexMoreHandler extends Handler {
    private IndexMoreAct activity;

    IndexMoreHandler(IndexMoreAct indexmoreact) {
        this.activity = indexmoreact;
    }

    public final void handleMessage(Message message) {
        // Codes not listed match no case and are ignored.
        switch (message.what) {
            case 1415:
                activity.onPicturesLoaded();
                return;

            case 1416:
                Toast.makeText(activity.context, "\u83B7\u53D6\u6570\u636E\u5931\u8D25\uFF01", Toast.LENGTH_LONG).show();
                return;

            case 1417:
                activity.adapter.notifyDataSetChanged();
                ((TextView) activity.emptyView).setText("\u6CA1\u641C\u5230\u4F60\u60F3\u8981\u7684\u5E94\u7528\n\n\u6362\u4E2A\u641C\u7D22\u6761\u4EF6\u641C\u641C\u770B\u5427");
                activity.gridView.setEmptyView(activity.emptyView);
                return;

            case 102:
                // arg1 carries the position of the item whose image should be loaded.
                int i = message.arg1;
                activity.loadItemImage(i);
                return;

            case 1418:
                activity.hideProgress();
                return;
        }
    }
}
