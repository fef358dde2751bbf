/*
 * Dismisses the activity's phoneDialog on click. phoneDialog must already exist when this runs,
 * because it is used without a null check.
 */
package com.ixvetor.rookie.app.ui;

import android.view.View;

final class JifenWuDetailPhoneDismissListener implements View.OnClickListener {

    private final JifenDuihuanWuDetailActivity activity;

    JifenWuDetailPhoneDismissListener(JifenDuihuanWuDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * Closes phoneDialog only; phoneInput's text is not cleared here.
     */
    @Override
    public final void onClick(View v) {
        activity.phoneDialog.dismiss();
    }
}
