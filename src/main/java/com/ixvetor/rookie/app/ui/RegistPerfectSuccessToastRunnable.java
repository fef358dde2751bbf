/*
 * Runnable posted to the UI thread by RegistPerfectSuccessCallback to show the registration
 * success toast, with a duration of 1000, on its activity.
 */
package com.ixvetor.rookie.app.ui;

import com.ixvetor.rookie.app.util.MessageUtil;

final class RegistPerfectSuccessToastRunnable implements Runnable {

    final RegistPerfectSuccessCallback listener;

    RegistPerfectSuccessToastRunnable(RegistPerfectSuccessCallback listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        MessageUtil.showToast(listener.activity, "恭喜你，注册成功", 1000);
    }
}
