package com.ixvetor.rookie.app.ui;

import android.content.DialogInterface;

final class JifenWuDetailCancelListener implements DialogInterface.OnCancelListener {
    private final JifenDuihuanWuDetailActivity activity;

    JifenWuDetailCancelListener(JifenDuihuanWuDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * Cancelling the dialog runs the same clearServerListDialog step as picking an item.
     */
    @Override
    public final void onCancel(DialogInterface dialog) {
        JifenDuihuanWuDetailActivity.clearServerListDialog(activity);
    }
}
