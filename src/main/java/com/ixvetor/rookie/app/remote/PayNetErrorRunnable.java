/*
 * Posted when a pay request fails to connect: it closes the loading dialog and shows the
 * net_connect_err string as a short toast, both on the UI thread.
 */
package com.ixvetor.rookie.app.remote;

import com.ixvetor.rookie.app.R;
import com.ixvetor.rookie.app.util.MessageUtil;

final class PayNetErrorRunnable implements Runnable {

    final PayCallback callback;

    PayNetErrorRunnable(PayCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        MessageUtil.dismissLoading();
        MessageUtil.showToast(callback.helper.context, callback.helper.context.getResources().getString(R.string.net_connect_err), 1000);
    }
}
