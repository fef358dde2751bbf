/*
 * Called once a registration code is sent; it opens RegistInputCodeActivity with the captured
 * number as the "phone" extra and plays the left-slide transition.
 */
package com.ixvetor.rookie.app.ui;

import android.content.Intent;

import com.ixvetor.rookie.app.R;
import com.ixvetor.rookie.app.remote.RegisterCodeListener;

final class RegistInputPhoneSuccessCallback implements RegisterCodeListener {
    private final String phone;
    final RegistInputPhoneActivity activity;

    RegistInputPhoneSuccessCallback(RegistInputPhoneActivity activity, String phone) {
        this.activity = activity;
        // Capturing the phone here means edits to the field after construction do not change the
        // extra.
        this.phone = phone;
    }

    @Override
    public final void onCodeSent() {
        final Intent intent = new Intent(activity, RegistInputCodeActivity.class);
        intent.putExtra("phone", phone);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
        // overridePendingTransition must follow startActivity to apply to that transition.
        activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }
}
