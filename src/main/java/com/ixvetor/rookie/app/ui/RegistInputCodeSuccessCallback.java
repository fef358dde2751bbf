/*
 * Runs when registration succeeds and moves the flow on to RegistPerfectActivity, passing the
 * activity's phone and the code captured by this callback, with a left-slide transition.
 */
package com.ixvetor.rookie.app.ui;

import android.content.Intent;

import com.ixvetor.rookie.app.R;
import com.ixvetor.rookie.app.remote.RegistrationListener;

final class RegistInputCodeSuccessCallback implements RegistrationListener {
    private final String code;
    final RegistInputCodeActivity activity;

    RegistInputCodeSuccessCallback(RegistInputCodeActivity activity, String code) {
        this.activity = activity;
        // The code is captured at construction, so later edits to the input field do not change
        // what is passed on.
        this.code = code;
    }

    @Override
    public final void onSuccess() {
        Intent intent = new Intent(activity, RegistPerfectActivity.class);
        intent.putExtra("phone", activity.phone);
        intent.putExtra("code", code);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }
}
