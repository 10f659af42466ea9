/*
 * Forwards a click to FooterView's clickListener. The listener is read at click time, so it can be
 * assigned later; while it is null, a click does nothing.
 */
package com.lemon.app.ui.widget;

import android.view.View;

final class FooterClickListener implements android.view.View.OnClickListener {
    private FooterView footer;

    FooterClickListener(FooterView footerview) {
        this.footer = footerview;
    }

    public final void onClick(View view) {
        if (footer.clickListener != null)
            footer.clickListener.onClick(view);
    }
}
