/*
 * Serves a fixed list of prebuilt page views to the intro ViewPager. Each page is added to the
 * container when instantiated and removed when destroyed, and the view itself is used as the page
 * key.
 */
package com.lemon.app.ui;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

final class IntroducePagerAdapter extends PagerAdapter {
    private List pages;

    public IntroducePagerAdapter(IntroduceAct act, List list) {
        pages = null;
        pages = list;
    }

    /**
     * This removes the same list entry that instantiateItem added for position i.
     */
    public final void destroyItem(ViewGroup viewgroup, int i, Object obj) {
        viewgroup.removeView((View) pages.get(i));
    }

    public final int getCount() {
        return pages.size();
    }

    public final Object instantiateItem(ViewGroup viewgroup, int i) {
        viewgroup.addView((View) pages.get(i));
        return pages.get(i);
    }

    public final boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }
}
