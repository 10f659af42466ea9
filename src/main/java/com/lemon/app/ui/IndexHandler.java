/*
 * Applies the index screen's request results and image downloads on the handler's thread.
 * IndexTaskCallback posts 11 to hide the progress, then 1, 2, 3 or 12 for each banner, latest,
 * hottest or set-picture list it received. Each of those builds its section only when the list is
 * non-empty, by showing the section layout and binding the grid with type 1, 2 or 3. Codes 8, 10
 * and 14 carry an index in arg1 and refresh one grid image through loadGridImage. Codes 4, 5, 6
 * and 13, sent for missing lists, fall to the default case and are ignored.
 */
package com.lemon.app.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.lemon.activereport.R;
import com.lemon.app.ui.widget.BannerView;

/**
 * message for resolve & present data
 */
final class IndexHandler extends Handler {

    private IndexAct	activity;

    IndexHandler(final IndexAct activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message message) {
        switch (message.what) {
            case 7:     // request failed
                // Code 7 comes only from IndexTaskCallback.onFailure, which has already posted 11
                // to hide the progress.
                Toast.makeText(activity.context, "获取数据失败！", Toast.LENGTH_LONG).show();
                break;
            case 1:     // banners loaded

                
                // A null or empty list returns without building the banner; only this message's
                // handling stops, and later messages are still handled.
                if ((activity.bannerList == null) || (activity.bannerList.size() == 0)) {
                    return;
                } else {
                    LinearLayout viewPagerLayout = (LinearLayout) activity.findViewById(R.id.index_viewpager_ll);
                    // The BannerView receives the layout and the banner list and is not stored
                    // anywhere here.
                    new BannerView(activity.context, viewPagerLayout, activity.bannerList);
                }
                break;
            case 3:     // hottest loaded
                if ((activity.hottestList == null) || (activity.hottestList.size() == 0)) {
                    return;
                } else {
                	LinearLayout hottestLayout = (LinearLayout) activity.findViewById(R.id.index_hottest);
                	hottestLayout.setVisibility(View.VISIBLE);
                	activity.hottestGrid = (GridView) activity.findViewById(R.id.index_hottest_gridview);
                	
                	// Grid type 2 is the adapter mode that sends downloads to hottestDownloader.
                	IndexAct.bindGrid(activity, activity.hottestGrid, activity.hottestList, 2);
                    // This break sits inside the else, and the if branch returns, so neither path
                    // falls into case 2; the same holds for cases 2 and 12.
                    break;
                }
            case 2:     // latest loaded
                if ((activity.latestList == null) || (activity.latestList.size() == 0)) {
                    return;
                } else {

                	LinearLayout latestLayout = (LinearLayout) activity.findViewById(R.id.index_latest);
                	latestLayout.setVisibility(View.VISIBLE);
                	activity.latestGrid = (GridView) activity.findViewById(R.id.index_latest_gridview);
                	
                	// Grid type 1 sends downloads to latestDownloader.
                	IndexAct.bindGrid(activity, activity.latestGrid, activity.latestList, 1);
                    break;
                }
                
            case 12:    // set pictures loaded
                if ((activity.setPicList == null) || (activity.setPicList.size() == 0)) {
                    return;
                } else {
                	
                	LinearLayout setPictLayout = (LinearLayout) activity.findViewById(R.id.index_setpic);
                	setPictLayout.setVisibility(View.VISIBLE);
                	activity.setPicGrid = (GridView) activity.findViewById(R.id.index_setpic_gridview);
                	
                	// Grid type 3 is the value that IndexGridAdapter and IndexItemClickListener
                	// treat as the set-picture grid.
                	IndexAct.bindGrid(activity, activity.setPicGrid, activity.setPicList, 3);
                    break;
                }
            case 14: {  // set picture image downloaded
                int index = message.arg1;
                
                // IndexSetPicListener posts 14, and mode 3 matches the set-picture grid bound in
                // case 12.
                activity.loadGridImage(index, 3);
                break;
            }
            case 8: {   // latest image downloaded
                int index = message.arg1;
                
                // IndexLatestListener posts 8, and mode 1 matches the latest grid bound in case 2.
                activity.loadGridImage(index, 1);
                break;
            }
            case 10: {  // hottest image downloaded
                int index = message.arg1;
                
                // IndexHottestListener posts 10, and mode 2 matches the hottest grid bound in case
                // 3.
                activity.loadGridImage(index, 2);
                break;
            }
            case 11:
                // IndexTaskCallback sends 11 first on both success and failure.
                activity.hideProgress();
                break;
            default:
                break;
        }
    }
}
