/*
 * Shows the server's info text for a non-200 pay reply as a short toast; PayCallback posts it to
 * the UI thread.
 */
package com.ixvetor.rookie.app.remote;

import com.ixvetor.rookie.app.util.MessageUtil;

final class PayErrorToast implements Runnable {

    final PayCallback callback;

    private final String message;

    PayErrorToast(PayCallback callback, String message) {
        this.callback = callback;
        this.message = message;
    }

    @Override
    public void run() {
        MessageUtil.showToast(callback.helper.context, message, 1000);
    }
}
