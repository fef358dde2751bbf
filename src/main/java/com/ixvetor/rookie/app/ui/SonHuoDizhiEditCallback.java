/*
 * Listens for the delivery-point request of SonHuoDizhiEditActivity. On success it stores the
 * activity's contact in appContext, then sends a request to make that contact the default, and the
 * screen is finished only when that reply arrives.
 */
package com.ixvetor.rookie.app.ui;

import com.ixvetor.rookie.app.remote.DeliveryPointListener;
import com.ixvetor.rookie.app.remote.SetDefaultContactSender;
import com.ixvetor.rookie.app.util.MessageUtil;

final class SonHuoDizhiEditCallback implements DeliveryPointListener {
    final SonHuoDizhiEditActivity activity;

    SonHuoDizhiEditCallback(SonHuoDizhiEditActivity activity) {
        this.activity = activity;
    }

    /**
     * Network errors and failures only dismiss the loading indicator, leaving the screen open.
     */
    @Override
    public final void onNetworkError() {
        MessageUtil.dismissLoading();
    }

    @Override
    public final void onFailure() {
        MessageUtil.dismissLoading();
    }

    @Override
    public final void onSuccess() {
        activity.appContext.setContact(activity.contact);
        SetDefaultContactSender sender = new SetDefaultContactSender(activity);
        sender.setListener(new SonHuoDizhiEditFinishCallback(this));
        sender.setDefaultContact(activity.contact.getId());
    }
}
