package com.lemon.app.ui;

/**
 * When run, this closes the 2 s window in which a second BACK exits MainAct.
 */
final class MainHideTask implements Runnable {

    private MainAct act;

    MainHideTask(MainAct act) {
        this.act = act;
    }

    @Override
    public final void run() {
        act.exitPending = false;
    }
}
