/*
 * Reports a search-page request to the activity's handler. Failure posts 1418, then 1416. Success
 * with result code 200 stores the results in morePics and posts 1415, or posts 1416 when the
 * results are null; the messages carry no data themselves.
 */
package com.lemon.app.ui;

import com.lemon.activereport.client.BaseRequest;
import com.lemon.activereport.client.GetSearchListResp;
import com.lemon.activereport.client.RequestCallback;

/**
 * Request call back
 */
final class CategoryMoreTaskCallback implements RequestCallback {
    
    private CategoryMoreAct activity;
    
    CategoryMoreTaskCallback(CategoryMoreAct act) {
        activity = act;
    }

    @Override
    public final void onFailure() {
        // hide progress, then report the failure
        activity.handler.sendEmptyMessage(1418);
        activity.handler.sendEmptyMessage(1416);
    }

    @Override
    public final void onSuccess(BaseRequest request) {
        GetSearchListResp moreResp = (GetSearchListResp) request.createResponse();
        // 1418 is sent on every success before the result code is checked, so a reply with a code
        // other than 200 only hides the progress.
        activity.handler.sendEmptyMessage(1418);
        if (moreResp.getResultCode() == 200) {
            activity.morePics = moreResp.getResults();
            if (activity.morePics != null) {
                activity.handler.sendEmptyMessage(1415);
            } else {
                activity.handler.sendEmptyMessage(1416);
            }
        }
    }
}
