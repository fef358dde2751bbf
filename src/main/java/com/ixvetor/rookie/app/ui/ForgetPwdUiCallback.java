/*
 * Reacts to a sent code by posting ForgetPwdUiCallbackTask through runOnUiThread, so the countdown
 * starts on the UI thread.
 */
package com.ixvetor.rookie.app.ui;

import com.ixvetor.rookie.app.remote.ForgetCodeListener;

final class ForgetPwdUiCallback implements ForgetCodeListener {
    final FrogetPwdActivity activity;

    ForgetPwdUiCallback(FrogetPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCodeSent() {
        activity.runOnUiThread(new ForgetPwdUiCallbackTask(this));
    }
}
