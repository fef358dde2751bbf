/*
 * Runnable that EarnPageThread posts to the UI thread to show a one-second failure toast on the
 * activity reached through its listener.
 */
package com.ixvetor.rookie.app.ui;

import com.ixvetor.rookie.app.util.MessageUtil;

final class NetworkErrorToast implements Runnable {
    final EarnPageThread task;

    NetworkErrorToast(EarnPageThread task) {
        this.task = task;
    }

    @Override
    public final void run() {
        MessageUtil.showToast(this.task.listener.activity, "\u7f51\u7edc\u95ee\u9898\u6216\u6b63\u5728\u7ef4\u62a4\u4e2d,\u8bf7\u7a0d\u540e\u91cd\u8bd5", 1000);
    }
}
