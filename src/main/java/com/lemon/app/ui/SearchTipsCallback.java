/*
 * Reports the search-tips request the same way. It first hides progress, then stores tips and
 * sends 1420, or sends 1421 when tips is null or the request failed.
 */
package com.lemon.app.ui;

import com.lemon.activereport.client.BaseRequest;
import com.lemon.activereport.client.GetSchtipsResp;
import com.lemon.activereport.client.RequestCallback;

final class SearchTipsCallback implements RequestCallback {
	private SearchAct activity;

	SearchTipsCallback(SearchAct activity) {
		this.activity = activity;
	}

	@Override
	public final void onFailure() {
		activity.handler.sendEmptyMessage(1419);
		activity.handler.sendEmptyMessage(1421);
	}

	@Override
	public final void onSuccess(BaseRequest request) {
		GetSchtipsResp resp = (GetSchtipsResp) request.createResponse();
		activity.handler.sendEmptyMessage(1419);
		if (resp.getStatusCode() == 200) {
			// tips is stored before 1420 is sent, because SearchHandler reads activity.tips when
			// it handles that code.
			activity.tips = resp.getTips();
			if (activity.tips != null) {
				activity.handler.sendEmptyMessage(1420);
			} else {
				activity.handler.sendEmptyMessage(1421);
			}
		}
	}
}
