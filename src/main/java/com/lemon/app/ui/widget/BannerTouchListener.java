/*
 * Pauses auto-play while the banner is being touched. Down and move clear autoPlay, and up or any
 * other action, such as cancel, sets it again. Returning false leaves the event to the pager, so
 * swiping still works.
 */
package com.lemon.app.ui.widget;

import android.view.MotionEvent;
import android.view.View;

final class BannerTouchListener implements android.view.View.OnTouchListener {
    private BannerView banner;

    BannerTouchListener(BannerView banner) {
        this.banner = banner;
    }

    public final boolean onTouch(View view, MotionEvent motionevent) {
        
        switch (motionevent.getAction()) {
        case MotionEvent.ACTION_DOWN: 
        case MotionEvent.ACTION_MOVE:
            banner.autoPlay = false;
            break;
        case MotionEvent.ACTION_UP:
            banner.autoPlay = true;
            break;
        default:
            banner.autoPlay = true;
            break;
    }
        return false;
    }


}
