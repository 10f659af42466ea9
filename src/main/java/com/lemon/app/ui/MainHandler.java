/*
 * Handler bound to the creating thread's looper that turns message 1714 into MainAct.startLoading;
 * other messages are ignored.
 */
package com.lemon.app.ui;

import android.os.Handler;
import android.os.Message;

final class MainHandler extends Handler {

    private MainAct act;

    MainHandler(MainAct act) {
        super();
        this.act = act;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
        case 1714:
            act.startLoading();
            break;
        default:
            break;
        }

    }

}
