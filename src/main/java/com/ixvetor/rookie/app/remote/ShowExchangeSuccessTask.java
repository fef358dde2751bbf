/*
 * Runnable that ExchangeCallback posts to the UI thread after a "200" reply to toast a fixed
 * success message.
 */
package com.ixvetor.rookie.app.remote;

import com.ixvetor.rookie.app.util.MessageUtil;

final class ShowExchangeSuccessTask implements Runnable {
    final ExchangeCallback owner;

    ShowExchangeSuccessTask(ExchangeCallback exchangeCallback) {
        this.owner = exchangeCallback;
    }

    @Override
    public final void run() {
        MessageUtil.showToast(this.owner.owner.context, "兑换成功", 1000);
    }
}
