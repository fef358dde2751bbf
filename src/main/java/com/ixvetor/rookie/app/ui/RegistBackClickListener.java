/*
 * Back button handler for the registration screen; a click simply finishes RegistActivity without
 * reading or sending anything.
 */
package com.ixvetor.rookie.app.ui;

import android.view.View;

final class RegistBackClickListener implements View.OnClickListener {
    final RegistActivity activity;

    RegistBackClickListener(RegistActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
