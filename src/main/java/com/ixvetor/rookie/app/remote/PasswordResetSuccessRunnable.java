/*
 * Runs on the UI thread after a reset reply with code "200": it shows a short toast, then finishes
 * the Activity that started the reset.
 */
package com.ixvetor.rookie.app.remote;

import android.app.Activity;

import com.ixvetor.rookie.app.util.MessageUtil;

final class PasswordResetSuccessRunnable implements Runnable {

    final PasswordResetCallback callback;

    PasswordResetSuccessRunnable(PasswordResetCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        MessageUtil.showToast(callback.helper.context, "密码修改成功", 1000);
        ((Activity) (callback.helper.context)).finish();
    }
}
