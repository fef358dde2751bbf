/*
 * Shows the network-connect error string for 1000 ms in the context of the MobileChanger behind
 * the given callback.
 */
package com.ixvetor.rookie.app.remote;

import com.ixvetor.rookie.app.R;
import com.ixvetor.rookie.app.util.MessageUtil;

final class ShowMobileChangeNetErrorTask implements Runnable {
    final MobileChangeCallback owner;

    ShowMobileChangeNetErrorTask(MobileChangeCallback callback) {
        this.owner = callback;
    }

    @Override
    public final void run() {
        MessageUtil.showToast(this.owner.owner.context, this.owner.owner.context.getResources().getString(R.string.net_connect_err), 1000);
    }
}
