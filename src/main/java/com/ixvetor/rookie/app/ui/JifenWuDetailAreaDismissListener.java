/*
 * Click handler that only dismisses areaDialog, leaving the chosen area and server values
 * untouched.
 */
package com.ixvetor.rookie.app.ui;

import android.view.View;

final class JifenWuDetailAreaDismissListener implements View.OnClickListener {

    private final JifenDuihuanWuDetailActivity activity;

    JifenWuDetailAreaDismissListener(JifenDuihuanWuDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.areaDialog.dismiss();
    }
}
