/*
 * Handles a single message code: 9901 calls WelcomeApp.startMainAct with the stored app, and every
 * other code is ignored.
 */
package com.lemon.app.ui;

import android.os.Handler;
import android.os.Message;

final class WelcomeHandler extends Handler {
    private WelcomeApp app;

    WelcomeHandler(WelcomeApp welcomeApp) {
        this.app = welcomeApp;
    }

    public final void handleMessage(Message message) {
        switch (message.what) {
            case 9901:
                WelcomeApp.startMainAct(this.app);
                return;
            default:
                return;
        }
    }
}
