/*
 * Posted when a pay reply is not valid JSON or lacks a needed key; it shows a fixed error toast on
 * the UI thread.
 */
package com.ixvetor.rookie.app.remote;

import com.ixvetor.rookie.app.util.MessageUtil;

final class PayParseErrorRunnable implements Runnable {

    final PayCallback callback;

    PayParseErrorRunnable(PayCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        MessageUtil.showToast(callback.helper.context, "未支付订单支付，服务器数据解析错误", 1000);
    }
}
