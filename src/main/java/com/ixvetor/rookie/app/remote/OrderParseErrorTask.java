/*
 * Runs on the UI thread after the order response fails to parse. It shows a one-second error
 * toast, then reports onSubmitFailed to the checkout listener if one is set.
 */
package com.ixvetor.rookie.app.remote;

import com.ixvetor.rookie.app.util.MessageUtil;

final class OrderParseErrorTask implements Runnable {

        final SubmitOrderCallback parent;

        OrderParseErrorTask(SubmitOrderCallback parent) {this.parent = parent;}

        @Override
        public final void run() {
                MessageUtil.showToast(parent.request.context,
                        "订单结算，服务器返回数据错误", 1000);
                if (parent.request.listener != null) {
                        parent.request.listener.onSubmitFailed();
                }
        }
}
