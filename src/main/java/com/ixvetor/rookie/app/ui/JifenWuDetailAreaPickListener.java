/*
 * Opens the activity's area list dialog with the telItems list captured when this listener was
 * created.
 */
package com.ixvetor.rookie.app.ui;

import android.view.View;

import java.util.List;

final class JifenWuDetailAreaPickListener implements View.OnClickListener {
    private final JifenDuihuanWuDetailActivity activity;
    /**
     * A raw List whose element type depends on the constructor's caller. The reference is stored
     * as given, so changes made through other holders of the same list are visible here.
     */
    private final List telItems;

    JifenWuDetailAreaPickListener(JifenDuihuanWuDetailActivity activity, List telItems) {
        this.activity = activity;
        this.telItems = telItems;
    }

    /**
     * Passes the telItems list held since construction, not one read from the activity at click
     * time.
     */
    @Override
    public final void onClick(View v) {
        com.ixvetor.rookie.app.ui.JifenDuihuanWuDetailActivity.showAreaListDialog(activity, telItems);
    }
}
