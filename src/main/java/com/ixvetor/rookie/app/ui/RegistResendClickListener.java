/*
 * Handles the resend link on the code-entry screen by requesting a new code for the phone already
 * stored on the activity, not read from any field.
 */
package com.ixvetor.rookie.app.ui;

import android.view.View;

final class RegistResendClickListener implements View.OnClickListener {
    final RegistInputCodeActivity activity;

    RegistResendClickListener(RegistInputCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        RegistInputCodeActivity.resendCode(activity, activity.phone);
    }
}
