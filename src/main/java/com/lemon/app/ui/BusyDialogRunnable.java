/*
 * Shows the network-busy alert on the activity, then sets its busyDialogShown flag, which
 * DialogDismissListener clears when a dialog button is clicked.
 */
package com.lemon.app.ui;

/**
 * 网络繁忙时进行提示
 */
final class BusyDialogRunnable implements Runnable {
    private BaseAct activity;
    
    BusyDialogRunnable(BaseAct activity) {
        this.activity = activity;
    }
    
    @Override
    public final void run() {
        this.activity.showAlertDialog("重要提示", "网络繁忙，请稍后再试", "确定", false);
        this.activity.busyDialogShown = true;
    }
}
