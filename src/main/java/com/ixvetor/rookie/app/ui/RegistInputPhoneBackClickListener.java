/*
 * Back button handler for the phone-entry screen; a click finishes RegistInputPhoneActivity
 * without validating or sending anything.
 */
package com.ixvetor.rookie.app.ui;

import android.view.View;

final class RegistInputPhoneBackClickListener implements View.OnClickListener {
    final RegistInputPhoneActivity activity;

    RegistInputPhoneBackClickListener(RegistInputPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
