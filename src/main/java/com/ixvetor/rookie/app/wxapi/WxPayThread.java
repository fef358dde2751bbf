/*
 * Copies the seven payment fields of a WxPayRequest into an SDK PayReq and sends it through the
 * helper's API on its own thread, so the caller is not blocked.
 */
package com.ixvetor.rookie.app.wxapi;

import com.ixvetor.rookie.app.bean.WxPayRequest;
import com.tencent.mm.sdk.modelpay.PayReq;

final class WxPayThread extends Thread {
	private final WxPayRequest orderInfo;

	WxPayThread(WxPayHelper helper, WxPayRequest orderInfo) {
		this.helper = helper;
		this.orderInfo = orderInfo;
	}

	@Override
	public final void run() {
		PayReq req = new PayReq();
		req.appId = orderInfo.getAppId();
		req.partnerId = orderInfo.getPartnerId();
		req.prepayId = orderInfo.getPrepayId();
		req.nonceStr = orderInfo.getNonceStr();
		req.timeStamp = orderInfo.getTimestamp();
		req.packageValue = orderInfo.getPackageValue();
		req.sign = orderInfo.getSign();
		// The SDK returns the pay result to WXPayEntryActivity.onResp, not to this thread.
		helper.wxApi.sendReq(req);

	}

	final WxPayHelper helper;
}
