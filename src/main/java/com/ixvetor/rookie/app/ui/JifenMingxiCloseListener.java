/*
 * Closes JifenMingxiActivity on click by calling finish; it keeps no state beyond the activity it
 * was built with.
 */
package com.ixvetor.rookie.app.ui;

import android.view.View;

final class JifenMingxiCloseListener implements View.OnClickListener {

    private final JifenMingxiActivity activity;

    JifenMingxiCloseListener(JifenMingxiActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
