package com.lemon.app.ui.widget;

import android.view.MotionEvent;
import android.view.View;

final class BannerTouchListener implements android.view.View.OnTouchListener {
    private BannerView view;

    BannerTouchListener(BannerView view) {
        this.view = view;
    }

    /**
     * Auto-play pauses while a finger is down or moving and resumes on any other action. Returning
     * false leaves the touch for the pager to handle.
     */
    public final boolean onTouch(View view1, MotionEvent motionevent) {
        
        switch (motionevent.getAction()) {
        case MotionEvent.ACTION_DOWN: 
        case MotionEvent.ACTION_MOVE:
            view.autoPlay = false;
            break;
        case MotionEvent.ACTION_UP:
            view.autoPlay = true;
            break;
        default:
            view.autoPlay = true;
            break;
    }
        return false;
    }


}
