/*
 * Keeps the banner dots in step with the pager. While a page scrolls, it asks the pager's parent
 * not to intercept touches, so the swipe stays with the pager. On selection, every dot is enabled
 * and then the selected one is disabled.
 */
package com.lemon.app.ui.widget;

import android.support.v4.view.ViewPager;

final class BannerPageListener implements ViewPager.OnPageChangeListener {
    private BannerView banner;

    BannerPageListener(BannerView banner) {
        this.banner = banner;
    }

    public final void onPageScrollStateChanged(int i) {
    }

    public final void onPageScrolled(int i, float f, int j) {
    	banner.pager.getParent().requestDisallowInterceptTouchEvent(true);
    }

    public final void onPageSelected(int i) {
        for (int j = 0; j < banner.dots.length; j++)
            banner.dots[j].setEnabled(true);

        // i must be below dots.length, which equals the pics count.
        banner.dots[i].setEnabled(false);
    }
}
