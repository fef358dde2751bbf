/*
 * Runnable that RegistrationCallback posts to the UI thread when a registration reply is not valid
 * JSON; it shows a fixed error toast.
 */
package com.ixvetor.rookie.app.remote;

import com.ixvetor.rookie.app.util.MessageUtil;

final class ShowRegistrationParseErrorTask implements Runnable {
    final RegistrationCallback owner;

    ShowRegistrationParseErrorTask(RegistrationCallback registrationCallback) {
        this.owner = registrationCallback;
    }

    @Override
    public final void run() {
        MessageUtil.showToast(this.owner.owner.context, "注册接口，服务器数据错误", 1000);
    }
}
