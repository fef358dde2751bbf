/*
 * Click handler that finishes its JifenDuihuanListActivity; the clicked view is ignored, so any
 * view can carry it.
 */
package com.ixvetor.rookie.app.ui;

import android.view.View;

final class JifenListCloseListener implements View.OnClickListener {

    private final JifenDuihuanListActivity activity;

    JifenListCloseListener(JifenDuihuanListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
