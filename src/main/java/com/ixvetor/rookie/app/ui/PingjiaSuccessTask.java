/*
 * UI-thread task run after a successful review submission. It shows a two-second success toast,
 * then finishes PingjiaTijiaoActivity, reached through the callback and listener chain.
 */
package com.ixvetor.rookie.app.ui;

import com.ixvetor.rookie.app.util.MessageUtil;

final class PingjiaSuccessTask implements Runnable {
    final PingjiaSubmitCallback callback;

    PingjiaSuccessTask(PingjiaSubmitCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        MessageUtil.showToast(this.callback.submitListener.activity, "\u8bc4\u4ef7\u6210\u529f", 2000);
        this.callback.submitListener.activity.finish();
    }
}
