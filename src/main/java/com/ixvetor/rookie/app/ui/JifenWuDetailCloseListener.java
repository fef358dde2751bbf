/*
 * Finishes JifenDuihuanWuDetailActivity when its view is clicked; the click has no other effect
 * and the listener holds no other state.
 */
package com.ixvetor.rookie.app.ui;

import android.view.View;

final class JifenWuDetailCloseListener implements View.OnClickListener {

    private final JifenDuihuanWuDetailActivity activity;

    JifenWuDetailCloseListener(JifenDuihuanWuDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
