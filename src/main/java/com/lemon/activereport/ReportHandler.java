/*
 * Receives result codes on the Looper of the thread that created the service's handler. Code 102
 * marks the app active in Prefs and stops the service, 101 only stops it, and other codes are
 * ignored.
 */
package com.lemon.activereport;

import android.os.Handler;
import android.os.Message;

final class ReportHandler extends Handler {
    private ActiveReportSvc service;

    ReportHandler(ActiveReportSvc svc) {
        service = svc;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 102: // report succeeded
                Prefs.getInstance().setHasActive(true);// 记录是否激活
                service.stopSelf();
                break;

            case 101: // report failed
                service.stopSelf();
                break;
        }
    }
}
