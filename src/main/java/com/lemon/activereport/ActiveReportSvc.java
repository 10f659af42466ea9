/*
 * Runs one background report per service instance. onCreate builds a worker thread around a
 * ReportTask, and the first onStartCommand starts it. The task's callback then posts a result code
 * to ReportHandler, which stops the service.
 */
package com.lemon.activereport;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import com.lemon.activereport.client.ActiveReportReq;

public class ActiveReportSvc extends Service {
    Context context = null;
    ActiveReportReq reporter;
    private Thread worker = null;
    private boolean started = false;
    Handler handler = new ReportHandler(this);
    private Runnable task = new ReportTask(this);

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;

        worker = new Thread(null, task, "ActiveReportSvc");
    }

    @Override
    public void onDestroy() {
        if (started) {
            started = false;
            worker = null;
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        //对目前的Service没有实义
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A Thread can be started only once, so the started flag keeps repeated start commands
        // from calling start again. After onDestroy nulls the worker, nothing more starts.
        if (!started && worker != null) {
            worker.start();
            started = true;
        }

        return START_STICKY;//继续运行此 Service。否则，将没有参数传递给 onStartCommand()。
    }
}
