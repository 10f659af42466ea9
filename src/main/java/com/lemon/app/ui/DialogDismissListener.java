/*
 * Handles a dialog button click by clearing the activity's busyDialogShown flag, which
 * BusyDialogRunnable sets, and finishes the activity when finishOnClick was true at construction.
 */
package com.lemon.app.ui;

import android.content.DialogInterface;

/**
 * resets the dialog flag and optionally finishes the activity
 */
final class DialogDismissListener implements DialogInterface.OnClickListener {

    private BaseAct	    activity;
    private final boolean	finishOnClick;

    DialogDismissListener(BaseAct activity, final boolean finishOnClick) {
        this.activity = activity;
        this.finishOnClick = finishOnClick;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.activity.busyDialogShown = false;
        if (this.finishOnClick) {
            this.activity.finish();
        }
    }
}
