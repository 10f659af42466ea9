/*
 * Receives the search response and reports to SearchResultAct only by posting message codes, so
 * all UI work happens in SearchResultHandler.
 */
package com.lemon.app.ui;

import com.lemon.activereport.client.BaseRequest;
import com.lemon.activereport.client.GetSearchListResp;
import com.lemon.activereport.client.RequestCallback;

final class SearchResultListener implements RequestCallback {
    private SearchResultAct activity;

    SearchResultListener(SearchResultAct searchResultAct) {
        this.activity = searchResultAct;
    }

    public final void onFailure() {
        // The progress bar is hidden first, then the failure toast is requested.
        this.activity.handler.sendEmptyMessage(1419);
        this.activity.handler.sendEmptyMessage(1416);
    }

    public final void onSuccess(BaseRequest baseRequest) {
        GetSearchListResp getSearchListResp = (GetSearchListResp) baseRequest.createResponse();
        // The progress bar is hidden for every response. A status other than 200 posts nothing
        // else.
        this.activity.handler.sendEmptyMessage(1419);
        if (getSearchListResp.getStatusCode() == 200) {
            // Stored before 1415 is posted, so showResults reads this page. A null result list is
            // reported as a failure instead.
            this.activity.morePics = getSearchListResp.getResults();
            if (this.activity.morePics != null) {
                this.activity.handler.sendEmptyMessage(1415);
            } else {
                this.activity.handler.sendEmptyMessage(1416);
            }
        }
    }
}
