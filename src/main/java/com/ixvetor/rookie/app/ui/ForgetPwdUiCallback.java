package com.ixvetor.rookie.app.ui;

import com.ixvetor.rookie.app.remote.ForgetCodeListener2;

final class ForgetPwdUiCallback implements ForgetCodeListener2 {
    final FrogetPwdActivity activity;

    ForgetPwdUiCallback(FrogetPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCodeSent() {
        activity.runOnUiThread(new ForgetPwdUiCallbackTask(this));
    }
}
