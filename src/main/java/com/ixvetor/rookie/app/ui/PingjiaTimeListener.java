/*
 * Item listener for a WidgetSeltime on PingjiaInfoActivity; itemClick has an empty body, so
 * selecting a position changes nothing.
 */
package com.ixvetor.rookie.app.ui;

import com.ixvetor.rookie.app.widget.WidgetSeltime;

final class PingjiaTimeListener implements WidgetSeltime.ItemClickListener {
    final PingjiaInfoActivity activity;

    PingjiaTimeListener(PingjiaInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void itemClick(int pos) {
    }
}
