/*
 * Runnable that ExchangeCallback posts to the UI thread to toast the server's info text for a
 * non-200 exchange reply, duration 1000.
 */
package com.ixvetor.rookie.app.remote;

import com.ixvetor.rookie.app.util.MessageUtil;

final class ShowExchangeMessageTask implements Runnable {
    final ExchangeCallback owner;
    private final String info;

    ShowExchangeMessageTask(ExchangeCallback exchangeCallback, String info) {
        this.owner = exchangeCallback;
        this.info = info;
    }

    @Override
    public final void run() {
        MessageUtil.showToast(this.owner.owner.context, this.info, 1000);
    }
}
