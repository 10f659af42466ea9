/*
 * Receives a request's outcome. Failure is ignored, and success builds the response as a
 * CollectionReportResp and reads its result code without acting on it. The activity passed to the
 * constructor is not kept.
 */
package com.lemon.app.ui;

import com.lemon.activereport.client.BaseRequest;
import com.lemon.activereport.client.CollectionReportResp;
import com.lemon.activereport.client.RequestCallback;

/**
 * Request call back
 */
final class AlbumTaskCallback implements RequestCallback {
    AlbumTaskCallback(AlbumAct albumAct) {
    }

    @Override
    public final void onFailure() {
    }

    @Override
    public final void onSuccess(BaseRequest req) {
        CollectionReportResp resp = (CollectionReportResp) req.createResponse();
        resp.getResultCode();
    }
}
