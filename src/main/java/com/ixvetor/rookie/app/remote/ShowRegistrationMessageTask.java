/*
 * Runnable that RegistrationCallback posts to the UI thread to toast the server's info text for a
 * non-200 registration reply.
 */
package com.ixvetor.rookie.app.remote;

import com.ixvetor.rookie.app.util.MessageUtil;

final class ShowRegistrationMessageTask implements Runnable {
    final RegistrationCallback owner;
    private final String info;

    ShowRegistrationMessageTask(RegistrationCallback registrationCallback, String info) {
        this.owner = registrationCallback;
        this.info = info;
    }

    @Override
    public final void run() {
        MessageUtil.showToast(this.owner.owner.context, this.info, 1000);
    }
}
