/*
 * Opens AlbumAct when a banner image is tapped. It passes the page position as the "index" extra
 * and the banner's whole pics list as the "list" extra. pics must therefore hold Parcelable items.
 */
package com.lemon.app.ui.widget;

import android.content.Intent;
import android.view.View;

import com.lemon.app.ui.AlbumAct;

final class BannerItemClickListener implements android.view.View.OnClickListener {
    private BannerPagerAdapter pagerAdapter;
    /**
     * Fixed per page when BannerPagerAdapter builds that page.
     */
    private final int position;

    BannerItemClickListener(BannerPagerAdapter bannerpageradapter, int i) {
        this.pagerAdapter = bannerpageradapter;
        this.position = i;
    }

    public final void onClick(View view) {
        Intent intent = new Intent(pagerAdapter.banner.context, AlbumAct.class);
        intent.putExtra("index", position);
        intent.putParcelableArrayListExtra("list", pagerAdapter.banner.pics);
        pagerAdapter.banner.context.startActivity(intent);
    }
}
