/*
 * Reports the outcome of the search-list request to IndexMoreAct only by posting codes to its
 * handler, and never touches views from the callback. Both outcomes first post 1418 to hide
 * progress; failure, or a null result list, then posts 1416.
 */
package com.lemon.app.ui;

import com.lemon.activereport.client.BaseRequest;
import com.lemon.activereport.client.GetSearchListResp;
import com.lemon.activereport.client.RequestCallback;

final class IndexMoreLoadListener implements RequestCallback {
    private IndexMoreAct activity;

    IndexMoreLoadListener(IndexMoreAct indexmoreact) {
        this.activity = indexmoreact;
    }

    public final void onFailure() {
        activity.handler.sendEmptyMessage(1418);
        activity.handler.sendEmptyMessage(1416);
    }

    public final void onSuccess(BaseRequest baserequest) {
        GetSearchListResp getsearchlistresp = (GetSearchListResp) baserequest.createResponse();
        activity.handler.sendEmptyMessage(1418);
        // Any other status code posts only 1418, so no error toast appears.
        if (getsearchlistresp.getStatusCode() == 200) {
            // The results are stored before 1415 is posted, so the handler reads them after they
            // are set.
            activity.morePictures = getsearchlistresp.getResults();
            if (activity.morePictures != null) {
                activity.handler.sendEmptyMessage(1415);
            } else {
                activity.handler.sendEmptyMessage(1416);
            }
        }
    }
}
