/*
 * Click handler that closes LoadUrlActivity by calling finish on it.
 */
package com.ixvetor.rookie.app.ui;

import android.view.View;

final class LoadUrlFinishListener implements View.OnClickListener {
    final LoadUrlActivity activity;

    LoadUrlFinishListener(LoadUrlActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.finish();
    }
}
