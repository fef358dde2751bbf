package com.ixvetor.rookie.app.ui;

import com.ixvetor.rookie.app.remote.CheckoutCallback;

final class CheckoutStateListener implements CheckoutCallback {
    final JieSuanZhongXinActivity activity;

    CheckoutStateListener(JieSuanZhongXinActivity activity) {
        this.activity = activity;
    }

    /**
     * Button updates are posted with runOnUiThread because views may only be touched on the main
     * thread.
     */
    @Override
    public final void onStart() {
        activity.runOnUiThread(new CheckoutButtonEnableTask(this));
    }

    @Override
    public final void onFinishLoading() {
        activity.runOnUiThread(new CheckoutButtonResetTask(this));
    }

    @Override
    public final void onClose() {
        activity.finish();
    }

    /**
     * Error, cancel and retry only unregister the Alipay receiver; a warning continues to the
     * submit step instead.
     */
    @Override
    public final void onError() {
        activity.unregisterAlipayReceiver();
    }

    @Override
    public final void onCancel() {
        activity.unregisterAlipayReceiver();
    }

    @Override
    public final void onWarning() {
        activity.gotoCheckoutSubmit();
    }

    @Override
    public final void onRetry() {
        activity.unregisterAlipayReceiver();
    }
}
