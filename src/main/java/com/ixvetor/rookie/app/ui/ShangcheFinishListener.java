/*
 * Click handler that closes JifenShangcheActivity by calling finish on it.
 */
package com.ixvetor.rookie.app.ui;

import android.view.View;

final class ShangcheFinishListener implements View.OnClickListener {
    final JifenShangcheActivity activity;

    ShangcheFinishListener(JifenShangcheActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.finish();
    }
}
