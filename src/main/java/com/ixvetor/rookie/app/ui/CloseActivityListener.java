/*
 * Finishes the checkout screen on click, returning to the activity beneath it in the back stack.
 */
package com.ixvetor.rookie.app.ui;

import android.view.View;

final class CloseActivityListener implements android.view.View.OnClickListener {
    final JieSuanZhongXinActivity activity;

    CloseActivityListener(JieSuanZhongXinActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
