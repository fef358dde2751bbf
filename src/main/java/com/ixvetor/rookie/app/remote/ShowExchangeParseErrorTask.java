/*
 * Runnable that ExchangeCallback posts to the UI thread when the exchange reply is not valid JSON;
 * it shows a fixed parse-error toast.
 */
package com.ixvetor.rookie.app.remote;

import com.ixvetor.rookie.app.util.MessageUtil;

final class ShowExchangeParseErrorTask implements Runnable {
    final ExchangeCallback owner;

    ShowExchangeParseErrorTask(ExchangeCallback exchangeCallback) {
        this.owner = exchangeCallback;
    }

    @Override
    public final void run() {
        MessageUtil.showToast(this.owner.owner.context, "积分兑换时候，服务器数据解析错误", 1000);
    }
}
