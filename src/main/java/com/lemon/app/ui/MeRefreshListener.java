/*
 * Relays each change notice for stored pictures to MeAct's handler as empty message 1141.
 */
package com.lemon.app.ui;

import com.lemon.c.bzjl.db.PicturesListener;

final class MeRefreshListener implements PicturesListener {

    private MeAct act;

    MeRefreshListener(MeAct act) {
        this.act = act;
    }

    @Override
    public final void onChanged() {
        act.handler.sendEmptyMessage(1141);
    }

}
