/*
 * Reports the outcome of the search-result request to the activity's handler as message codes.
 */
package com.lemon.app.ui;

import com.lemon.activereport.client.BaseRequest;
import com.lemon.activereport.client.GetSearchListResp;
import com.lemon.activereport.client.RequestCallback;

final class SearchResultsCallback implements RequestCallback {
	private SearchAct activity;

	SearchResultsCallback(SearchAct activity) {
		this.activity = activity;
	}

	@Override
	public final void onFailure() {
		// Progress is hidden before the failure toast because the handler takes these messages in
		// the order they are sent.
		activity.handler.sendEmptyMessage(1419);
		activity.handler.sendEmptyMessage(1416);
	}

	@Override
	public final void onSuccess(BaseRequest request) {
		GetSearchListResp resp = (GetSearchListResp) request.createResponse();
		// 1419 is sent on every success, whatever the status, and a non-200 status sends nothing
		// more.
		activity.handler.sendEmptyMessage(1419);
		if (resp.getStatusCode() == 200 ) {
			// morePics is set before the message is sent, so the handler sees the results when it
			// runs.
			activity.morePics = resp.getResults();
			if (activity.morePics != null) {
				activity.handler.sendEmptyMessage(1415);
			} else {
				activity.handler.sendEmptyMessage(1416);
			}
		}
	}
}
