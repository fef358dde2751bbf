/*
 * Click handler that closes PingjiaInfoActivity by calling finish on it.
 */
package com.ixvetor.rookie.app.ui;

import android.view.View;

final class PingjiaFinishListener implements View.OnClickListener {
    final PingjiaInfoActivity activity;

    PingjiaFinishListener(PingjiaInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.finish();
    }
}
