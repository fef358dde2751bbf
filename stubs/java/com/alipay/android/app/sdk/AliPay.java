package com.alipay.android.app.sdk;

import android.app.Activity;
import android.os.Handler;

/**
 * 替身：支付宝旧版移动支付 SDK 的支付类 com.alipay.android.app.sdk.AliPay。
 * pay(orderInfo) 是阻塞调用（在工作线程上调），返回 SDK 格式的结果串
 * resultStatus={NNNN};memo={...};result={...}，调用方用 substring(14, 18) 取出四位状态码。
 * 缺省一律答未付款：状态 6001（用户中途取消），不会是 "9000"。
 *
 * 测试钩子：只有测试自己的调用才能设成已付款——
 *   com.alipay.android.app.sdk.AliPay.setNextPaid(true)：下一次 pay(orderInfo) 答 9000（已付款），
 *   用过一次即复位为未付款；setNextPaid(false) 撤销。
 */
public class AliPay {
	private static volatile boolean nextPaid = false;

	public AliPay(Activity activity, Handler handler) {
	}

	// 测试钩子：下一次支付答已付款（只用一次）
	public static void setNextPaid(boolean paid) {
		nextPaid = paid;
	}

	// 支付，返回结果串
	public String pay(String orderInfo) {
		boolean paid;
		// Only setNextPaid decides this reply, while Alipay's SDK shows its payment screen and
		// reports the user's outcome.
		synchronized (AliPay.class) {
			paid = nextPaid;
			nextPaid = false;
		}
		if (paid) {
			return "resultStatus={9000};memo={};result={" + orderInfo + "&success=\"true\"}";
		}
		return "resultStatus={6001};memo={用户中途取消};result={}";
	}
}
