package com.lemon.app.ui;

/**
 * When run, this clears the loading state of MainAct.
 */
final class MainHideTask implements Runnable {

    private MainAct act;

    MainHideTask(MainAct act) {
        this.act = act;
    }

    @Override
    public final void run() {
        act.setLoading(false);
    }
}
