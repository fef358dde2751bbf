package com.ixvetor.rookie.app.ui;

import android.view.View;

final class JifenWuDetailClearFocusListener implements View.OnClickListener {
    final JifenDuihuanWuDetailActivity activity;

    JifenWuDetailClearFocusListener(JifenDuihuanWuDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // access$1700 runs first, and only then does phoneEdit lose focus.
        com.ixvetor.rookie.app.ui.JifenDuihuanWuDetailActivity.access$1700(activity);
        activity.phoneEdit.clearFocus();
    }
}
