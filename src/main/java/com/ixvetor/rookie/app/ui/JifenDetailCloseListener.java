/*
 * Click handler that finishes its JifenDuihuanDetailActivity, so one tap closes the screen it was
 * built for.
 */
package com.ixvetor.rookie.app.ui;

import android.view.View;

final class JifenDetailCloseListener implements View.OnClickListener {

    private final JifenDuihuanDetailActivity activity;

    JifenDetailCloseListener(JifenDuihuanDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
