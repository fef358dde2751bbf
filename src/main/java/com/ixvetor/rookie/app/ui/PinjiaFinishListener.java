/*
 * Click handler that closes PinjiaGuanliActivity by calling finish on it.
 */
package com.ixvetor.rookie.app.ui;

import android.view.View;

final class PinjiaFinishListener implements View.OnClickListener {
    final PinjiaGuanliActivity activity;

    PinjiaFinishListener(PinjiaGuanliActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.finish();
    }
}
