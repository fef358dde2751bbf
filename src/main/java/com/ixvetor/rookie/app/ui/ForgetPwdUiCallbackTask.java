/*
 * A UI-thread step that starts the resend countdown on the activity held by its
 * ForgetPwdUiCallback.
 */
package com.ixvetor.rookie.app.ui;

final class ForgetPwdUiCallbackTask implements Runnable {
    final ForgetPwdUiCallback callback;

    ForgetPwdUiCallbackTask(ForgetPwdUiCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        FrogetPwdActivity.startCountdown(callback.activity);
    }
}
