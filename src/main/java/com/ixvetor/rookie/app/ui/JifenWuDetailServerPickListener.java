/*
 * Opens the server list dialog through the static showServerListDialog, but only once selectedArea
 * is non-null. Otherwise it shows a one-second prompt asking for an area.
 */
package com.ixvetor.rookie.app.ui;

import android.view.View;

import com.ixvetor.rookie.app.util.MessageUtil;

final class JifenWuDetailServerPickListener implements View.OnClickListener {

    private final JifenDuihuanWuDetailActivity activity;

    JifenWuDetailServerPickListener(JifenDuihuanWuDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // A zone must be chosen first. Without one, only a toast appears and showServerListDialog is not
        // called.
        if (activity.selectedArea == null) {
            MessageUtil.showToast(activity, "请选择分区", 1000);
        } else {
            JifenDuihuanWuDetailActivity.showServerListDialog(activity);
        }
    }
}
