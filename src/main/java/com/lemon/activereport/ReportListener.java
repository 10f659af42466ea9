/*
 * Turns request callbacks into handler messages. A transport failure or any result code other than
 * 200 sends 101, and only 200 sends 102.
 */
package com.lemon.activereport;

import com.lemon.activereport.client.ActiveReportResp;
import com.lemon.activereport.client.BaseRequest;
import com.lemon.activereport.client.RequestCallback;

final class ReportListener implements RequestCallback {
    private ReportTask task;

    ReportListener(ReportTask reportTask) {
        task = reportTask;
    }

    @Override
    public final void onFailure() {
        // Posting through the handler means stopSelf and the Prefs write run on the handler's
        // Looper thread, whatever thread calls back.
        task.service.handler.sendEmptyMessage(101);
    }

    @Override
    public final void onSuccess(BaseRequest request) {
        ActiveReportResp response = (ActiveReportResp) request.createResponse();
        int r = response.getResultCode();
        switch (r) {
            case 200: // success
                task.service.handler.sendEmptyMessage(102);
                break;
            default:
                task.service.handler.sendEmptyMessage(101);
                break;
        }
    }
}
