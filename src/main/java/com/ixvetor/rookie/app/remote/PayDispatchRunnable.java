/*
 * Runs on the UI thread after a successful pay reply and finishes the chosen payment. For a
 * balance payment the server has already charged it, so this only marks AppContext loaded and
 * calls onBalancePaid. For Alipay it passes the str payload to the imported pay.PayHelper. Every
 * other type starts WeChat with the prepay fields.
 */
package com.ixvetor.rookie.app.remote;

import com.ixvetor.rookie.app.pay.PayHelper;
import com.ixvetor.rookie.app.bean.WxPayRequest;
import com.ixvetor.rookie.app.wxapi.WxPayHelper;

final class PayDispatchRunnable implements Runnable {

    final PayCallback callback;

    private final int payType;

    private final String payParams;
    private final WxPayRequest weixinParams;

    PayDispatchRunnable(PayCallback callback, int payType, String payParams, WxPayRequest weixinParams) {
        this.callback = callback;
        this.payType = payType;
        this.payParams = payParams;
        this.weixinParams = weixinParams;
    }

    @Override
    public void run() {
        if (SubmitOrderRequest.payTypes[0] == payType) {
            // 余额支付
            callback.helper.appContext.setLoaded(true);
            if (callback.helper.listener != null) {
                callback.helper.listener.onBalancePaid();
            }
        } else if(SubmitOrderRequest.payTypes[1] == payType){
            // 支付宝
            PayHelper alipayHelper = new PayHelper(callback.helper.activity);
            alipayHelper.setCallback(new PayHelperAlipayCallback(this));
            alipayHelper.pay(payParams);
        } else {
            // 微信
            WxPayHelper wxPayHelper = new WxPayHelper(callback.helper.context, weixinParams);
            wxPayHelper.startPay(weixinParams);
        }
    }
}
