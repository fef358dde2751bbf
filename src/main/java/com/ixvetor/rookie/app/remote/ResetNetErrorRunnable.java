/*
 * Shows the net_connect_err string as a toast when the reset request fails to connect;
 * PasswordResetCallback has already dismissed the dialog.
 */
package com.ixvetor.rookie.app.remote;

import com.ixvetor.rookie.app.R;
import com.ixvetor.rookie.app.util.MessageUtil;

final class ResetNetErrorRunnable implements Runnable {

    final PasswordResetCallback callback;

    ResetNetErrorRunnable(PasswordResetCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        MessageUtil.showToast(callback.helper.context, callback.helper.context.getResources().getString(R.string.net_connect_err), 1000);
    }
}
