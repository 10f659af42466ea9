/*
 * Forwards a successful download to MeAct's handler as message 102, with the tag in arg1, so it is
 * handled on that handler's thread. Failures are dropped.
 */
package com.lemon.app.ui;

import android.os.Message;

import com.lemon.c.bzjl.download.DownloadCallback;

final class MeMessageListener implements DownloadCallback {

    private MeAct act;

    MeMessageListener(MeAct act) {
        this.act = act;
    }

    @Override
    public final void onResult(int tag, boolean ok) {
        if (ok) {

            Message message = act.handler
                    .obtainMessage(102, tag, 0);
            act.handler.sendMessage(message);
        }
    }
}
