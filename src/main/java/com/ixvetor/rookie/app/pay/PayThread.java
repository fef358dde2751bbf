/*
 * Background thread that runs one blocking AliPay payment for the stored order info and reports
 * part of its result.
 */
package com.ixvetor.rookie.app.pay;

import com.alipay.android.app.sdk.AliPay;

final class PayThread extends Thread {

	private final String	orderInfo;
	final PayHelper			helper;

	PayThread(PayHelper payhelper, String orderinfo) {
		helper = payhelper;
		orderInfo = orderinfo;
	}

	public final void run() {
		// 构造支付对象
		AliPay alipay = new AliPay(helper.activity, helper.handler);
		// 调用支付接口
		String result = alipay.pay(orderInfo);
		// Only the four characters at offsets 14 to 17 reach the callback. The callback is skipped
		// when none is set, and otherwise runs on this thread.
		result = result.substring(14, 18);
		if (helper.callback != null)
			helper.callback.onPayResult(result);
	}
}
