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
    public final void onNetworkError() {
        activity.runOnUiThread(new CheckoutButtonEnableTask(this));
    }

    @Override
    public final void onSubmitFailed() {
        activity.runOnUiThread(new CheckoutButtonResetTask(this));
    }

    // 购物车中有下架或售罄的商品，返回购物车
    @Override
    public final void onCartChanged() {
        activity.finish();
    }

    /**
     * An unpaid balance order and a finished Alipay payment open the payment notice, which shows
     * the result from appContext.isLoaded(); a paid balance order opens the order detail; a WeChat
     * payment closes the screen when it resumes.
     */
    @Override
    public final void onOrderCreatedUnpaid() {
        activity.runOnUiThread(new CheckoutNoticeOpenTask(this));
    }

    @Override
    public final void onBalancePaid() {
        JieSuanZhongXinActivity.onPaySuccess(activity);
    }

    @Override
    public final void onWeixinPayStart() {
        JieSuanZhongXinActivity.setReturnedFromPay(activity);
    }

    @Override
    public final void onAlipayFinished() {
        activity.runOnUiThread(new CheckoutNoticeOpenTask(this));
    }
}
