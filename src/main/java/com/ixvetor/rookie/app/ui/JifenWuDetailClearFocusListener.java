/*
 * Click handler that calls pickContact on JifenDuihuanWuDetailActivity and then clears focus from
 * phoneInput, so the phone field is not focused when the click completes.
 */
package com.ixvetor.rookie.app.ui;

import android.view.View;

final class JifenWuDetailClearFocusListener implements View.OnClickListener {
    final JifenDuihuanWuDetailActivity activity;

    JifenWuDetailClearFocusListener(JifenDuihuanWuDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // pickContact runs first, and only then does phoneInput lose focus.
        com.ixvetor.rookie.app.ui.JifenDuihuanWuDetailActivity.pickContact(activity);
        activity.phoneInput.clearFocus();
    }
}
