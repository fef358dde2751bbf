/*
 * Cancel click handler that closes PingjiaTijiaoActivity with finish without submitting anything
 * from the form.
 */
package com.ixvetor.rookie.app.ui;

import android.view.View;

final class PingjiaCancelListener implements View.OnClickListener {
    final PingjiaTijiaoActivity activity;

    PingjiaCancelListener(PingjiaTijiaoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.finish();
    }
}
