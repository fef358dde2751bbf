/*
 * Starts the chosen payment on the UI thread with the data RechargeOrderCallback parsed: the
 * Alipay string for Alipay, otherwise the Weixin request.
 */
package com.ixvetor.rookie.app.ui;

import com.ixvetor.rookie.app.bean.WxPayRequest;

final class RechargeResultRunnable implements Runnable {

	final RechargeOrderCallback callback;
	private final boolean alipay;
	/**
	 * Holds the str field from the reply; for Weixin it is the empty string set by the callback.
	 */
	private final String payUrl;
	private final WxPayRequest wxRequest;

	RechargeResultRunnable(RechargeOrderCallback callback,
			boolean alipay, String payStr,
			WxPayRequest wxRequest) {
		this.callback = callback;
		this.alipay = alipay;
		this.payUrl = payStr;
		this.wxRequest = wxRequest;
	}

	@Override
	public final void run() {
		if (this.alipay) {
			this.callback.activity.amountInput.getText().toString();
			ZhanghuChongzhiActivity.startAlipay(this.callback.activity, this.payUrl);
		} else {
			// The request carries the seven fields read from a code-200 reply.
			ZhanghuChongzhiActivity.startWeixinPay(this.callback.activity, this.wxRequest);
		}
	}
}
