package com.ixvetor.rookie.app.ui;

import android.view.View;

final class JifenWuDetailHideListener implements View.OnClickListener {

    private final JifenDuihuanWuDetailActivity activity;

    JifenWuDetailHideListener(JifenDuihuanWuDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * Closes areaListDialog; no exchange request is sent from here.
     */
    @Override
    public final void onClick(View v) {
        activity.areaListDialog.dismiss();
    }
}
