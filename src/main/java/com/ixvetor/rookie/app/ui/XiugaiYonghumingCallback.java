/*
 * Turns the username-change HTTP result into one Runnable handed to runOnUiThread. A network error
 * gets XiugaiYonghumingFailRunnable. A non-200 code or a parse failure gets
 * XiugaiYonghumingErrorRunnable, and success gets XiugaiYonghumingSuccessRunnable. The loading
 * indicator is dismissed first in every case.
 */
package com.ixvetor.rookie.app.ui;

import org.json.JSONException;
import org.json.JSONObject;

import com.ixvetor.rookie.app.remote.HttpResultListener;
import com.ixvetor.rookie.app.util.MessageUtil;

final class XiugaiYonghumingCallback implements HttpResultListener {

	final XiugaiYonghumingActivity activity;

	XiugaiYonghumingCallback(XiugaiYonghumingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onNetworkError() {
		MessageUtil.dismissLoading();

		activity.runOnUiThread(new XiugaiYonghumingFailRunnable(this));
	}

	@Override
	public void onResult(String jsonString) {
		MessageUtil.dismissLoading();

		try {
			JSONObject json = new JSONObject(jsonString);
			// A missing "info" or "code" key throws, so even a successful reply needs both keys.
			String info = json.getString("info");
			String status = json.getString("code");

			// getString coerces numbers, so a numeric 200 also matches "200".
			if (!"200".equals(status)) {
				activity
						.runOnUiThread(new XiugaiYonghumingErrorRunnable(this,
								info));
				return;
			}
		} catch (JSONException e) {
			e.printStackTrace();
			activity.runOnUiThread(new XiugaiYonghumingErrorRunnable(this, "修改用户名,服务器数据解析失败"));
			return;
		}

		// Placed after the try, so only a parsed "200" response reaches the success Runnable.
		activity.runOnUiThread(new XiugaiYonghumingSuccessRunnable(this));
	}
}
