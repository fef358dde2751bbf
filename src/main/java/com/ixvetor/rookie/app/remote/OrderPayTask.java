/*
 * Starts the payment step for a freshly created order on the UI thread, choosing by pay type.
 * Balance orders complete at once, Alipay goes through PayHelper and WeChat goes through
 * WxPayHelper.
 */
package com.ixvetor.rookie.app.remote;

import com.ixvetor.rookie.app.bean.WxPayRequest;
import com.ixvetor.rookie.app.pay.PayHelper;
import com.ixvetor.rookie.app.wxapi.WxPayHelper;

final class OrderPayTask implements Runnable {

        final SubmitOrderCallback parent;
        private final int payType;
        private final String payData;
        private final WxPayRequest payRequest;

        OrderPayTask(SubmitOrderCallback parent, int payType, String str,
                                 WxPayRequest weixinPayRequest) {
                this.parent = parent;
                payData = str;
                this.payType = payType;
                payRequest = weixinPayRequest;
        }
        @Override
        public final void run() {
                // Marks the order loaded immediately and fires onBalancePaid.
                if (SubmitOrderRequest.payTypes[0] == payType) {// 余额支付无需第三方支付平台
                        parent.request.appContext.setLoaded(true);
                        if (parent.request.listener != null) {
                                parent.request.listener.onBalancePaid();
                        }
                } else {
                        if (SubmitOrderRequest.payTypes[1] == payType) {// 支付宝用户
                                // Alipay takes the Activity given to SubmitOrderRequest rather
                                // than the context. payData is the "str" value from the response,
                                // and AlipayResultCallback handles the outcome.
                                PayHelper ph = new PayHelper(parent.request.activity);
                                ph.setCallback(new AlipayResultCallback(this));
                                ph.pay(payData);
                        } else {// 微信支付
                                // Any pay type other than 0 or 1 lands here. showDialog is set and
                                // onWeixinPayStart fires before WxPayHelper starts the payment.
                                parent.request.appContext.showDialog = true;
                                if (parent.request.listener != null) {
                                        parent.request.listener.onWeixinPayStart();
                                }
                                new WxPayHelper(parent.request.context, payRequest).startPay(
                                        payRequest);
                        }
                }
        }
}
