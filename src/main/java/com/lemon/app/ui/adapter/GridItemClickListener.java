/*
 * Forwards clicks on the grid footer to the adapter's itemClickListener. The listener is read at
 * click time, so it may be set after the footer exists; while it is null, a click does nothing.
 */
package com.lemon.app.ui.adapter;

import android.view.View;

final class GridItemClickListener implements android.view.View.OnClickListener {
    private PicGridAdapter adapter;

    GridItemClickListener(PicGridAdapter picgridadapter) {
        this.adapter = picgridadapter;
    }

    public final void onClick(View view) {
        if (adapter.itemClickListener != null)
            adapter.itemClickListener.onClick(view);
    }
}
