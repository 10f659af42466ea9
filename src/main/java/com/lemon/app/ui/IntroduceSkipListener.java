/*
 * On click, opens MainAct and finishes IntroduceAct, so that pressing back from the main screen
 * does not return to the intro.
 */
package com.lemon.app.ui;

import android.content.Intent;
import android.view.View;

final class IntroduceSkipListener implements android.view.View.OnClickListener {
    private IntroduceAct activity;

    IntroduceSkipListener(IntroduceAct introduceact) {
        this.activity = introduceact;
    }

    public final void onClick(View view) {
        Intent intent = new Intent(activity, MainAct.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
