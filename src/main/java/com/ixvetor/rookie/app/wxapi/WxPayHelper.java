/*
 * Creates the WeChat API from the request's app id, then sends pay requests on a new background
 * thread for each startPay call, through WxPayThread.
 */
package com.ixvetor.rookie.app.wxapi;

import android.content.Context;

import com.ixvetor.rookie.app.bean.WxPayRequest;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public final class WxPayHelper {

	public WxPayHelper(Context context, WxPayRequest orderInfo) {
		this.context = context;
		// The API keeps the constructor's app id, even if a later startPay request carries a
		// different one.
		wxApi = WXAPIFactory.createWXAPI(context, orderInfo.getAppId());
	}

	public final void startPay(WxPayRequest orderInfo) {
		new WxPayThread(this, orderInfo).start();
	}

	private Context context;

	/**
	 * This field is package-private so WxPayThread can send through it.
	 */
	IWXAPI wxApi;

}
