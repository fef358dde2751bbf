/*
 * Main-thread step after an order submission fails on the network. It closes the loading dialog,
 * shows the connect-error string for 1000 ms and then tells the request's listener.
 */
package com.ixvetor.rookie.app.remote;

import com.ixvetor.rookie.app.R;
import com.ixvetor.rookie.app.util.MessageUtil;

final class OrderNetErrorTask implements Runnable {

        final SubmitOrderCallback parent;

        OrderNetErrorTask(SubmitOrderCallback parent) {this.parent = parent;}

        @Override
        public final void run() {
                MessageUtil.dismissLoading();
                MessageUtil.showToast(parent.request.context,
                        parent.request.context.getResources().getString(R.string.net_connect_err),
                        1000);
                // The listener runs last, after the dialog is gone and the toast has been shown.
                if (parent.request.listener != null) {
                        parent.request.listener.onNetworkError();
                }
        }
}
