/*
 * Click handler that starts a new EarnPageThread on each click, which keeps the network open off
 * the UI thread.
 */
package com.ixvetor.rookie.app.ui;

import android.view.View;

final class EarnClickListener implements View.OnClickListener {
    final JifenShangcheActivity activity;

    EarnClickListener(JifenShangcheActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        new EarnPageThread(this).start();
    }
}
