/*
 * Handles the server's reply to a recharge order. The loading dialog is closed first. A code other
 * than 200 shows the server's info text, while 200 is parsed into payment data and handed to
 * RechargeResultRunnable on the UI thread. The alipay flag, fixed at construction, decides which
 * fields are read.
 */
package com.ixvetor.rookie.app.ui;

import org.json.JSONException;
import org.json.JSONObject;

import com.ixvetor.rookie.app.bean.WxPayRequest;
import com.ixvetor.rookie.app.remote.HttpResultListener;
import com.ixvetor.rookie.app.util.MessageUtil;

final class RechargeOrderCallback implements
		HttpResultListener {

	final ZhanghuChongzhiActivity activity;
	private final boolean alipay;

	RechargeOrderCallback(ZhanghuChongzhiActivity activity,
			boolean alipay) {
		super();
		this.activity = activity;
		this.alipay = alipay;
	}

	@Override
	public final void onNetworkError() {

		MessageUtil.dismissLoading();

		this.activity.runOnUiThread(new NetErrorRunnable(this));
	}

	@Override
	public final void onResult(String result) {

		MessageUtil.dismissLoading();

		try {
			JSONObject jsonResponse = new JSONObject(result);
			String resultCode = jsonResponse.getString("code");
			// The code is compared as a string, and getString also turns a numeric 200 into "200",
			// so both forms match.
			if (!"200".equals(resultCode)) {
				String info = jsonResponse.getString("info");
				this.activity
						.runOnUiThread(new ErrorToastRunnable(
								this, info));

			} else {
				String payStr = "";
				WxPayRequest request = new WxPayRequest();
				// Weixin needs seven fields. Any missing key throws JSONException, and then
				// nothing is posted.
				if (!this.alipay) {
					request.setAppId(jsonResponse
							.getString("appid"));
					request.setPartnerId(jsonResponse
							.getString("partnerid"));
					request.setNonceStr(jsonResponse
							.getString("noncestr"));
					request.setPackageValue(jsonResponse
							.getString("package"));
					request.setPrepayId(jsonResponse
							.getString("prepayid"));
					request.setTimestamp(jsonResponse
							.getString("timestamp"));
					request.setSign(jsonResponse.getString("sign"));
				} else {
					jsonResponse
							.getString("ordername");
					// For Alipay only the str field is passed on, and the WxPayRequest stays
					// unfilled.
					payStr = jsonResponse.getString("str");
				}

				this.activity
						.runOnUiThread(new RechargeResultRunnable(
								this, this.alipay, payStr,
								request));
			}
		} catch (JSONException e) {
			// A malformed body or a missing field ends here with only a stack trace; the loading
			// dialog has already been closed.
			e.printStackTrace();
		}
	}
}
