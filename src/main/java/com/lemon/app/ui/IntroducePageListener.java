/*
 * Keeps the intro page dots in step with the ViewPager. On each page selection it enables every
 * dot and then disables the selected one, so the disabled dot marks the current page.
 */
package com.lemon.app.ui;

import android.support.v4.view.ViewPager;

final class IntroducePageListener implements ViewPager.OnPageChangeListener {
    private IntroduceAct activity;

    IntroducePageListener(IntroduceAct introduceact) {
        this.activity = introduceact;
    }

    public final void onPageScrollStateChanged(int i) {
    }

    public final void onPageScrolled(int i, float f, int j) {
    }

    public final void onPageSelected(int i) {
        // The loop runs to introImages.length, so dots must have at least that many entries.
        for (int j = 0; j < activity.introImages.length; j++)
            activity.dots[j].setEnabled(true);

        activity.dots[i].setEnabled(false);
    }
}
