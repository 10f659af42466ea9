/*
 * Runs on the service's worker thread. It cancels any earlier request, builds a new
 * ActiveReportReq from the service context, and sends it with a ReportListener attached.
 */
package com.lemon.activereport;

import com.lemon.activereport.client.ActiveReportReq;

final class ReportTask implements Runnable {
    ActiveReportSvc service;

    ReportTask(ActiveReportSvc svc) {
        service = svc;
    }

    @Override
    public final void run() {
        if (service.reporter != null) {
            service.reporter.cancel();
            service.reporter = null;
        }
        service.reporter = new ActiveReportReq(service.context);
        service.reporter.setCallback(new ReportListener(this));
        service.reporter.send();
    }
}
