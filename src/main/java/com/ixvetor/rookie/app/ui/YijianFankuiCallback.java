/*
 * Turns the feedback-submission HTTP result into one Runnable handed to runOnUiThread. A network
 * error gets YijianFankuiFailRunnable and a non-200 code gets YijianFankuiErrorRunnable with the
 * server's info. A parse failure gets YijianFankuiParseErrorRunnable and success gets
 * YijianFankuiSuccessRunnable. The loading indicator is dismissed first.
 */
package com.ixvetor.rookie.app.ui;

import org.json.JSONException;
import org.json.JSONObject;

import com.ixvetor.rookie.app.remote.HttpResultListener;
import com.ixvetor.rookie.app.util.MessageUtil;

final class YijianFankuiCallback implements HttpResultListener {

	final YijianFankuiActivity activity;

	YijianFankuiCallback(YijianFankuiActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onNetworkError() {
		MessageUtil.dismissLoading();

		activity.runOnUiThread(new YijianFankuiFailRunnable(this));
	}

	@Override
	public void onResult(String jsonString) {
		MessageUtil.dismissLoading();

		try {
			JSONObject json = new JSONObject(jsonString);
			// A missing "info" or "code" throws JSONException, which leads to the parse-error
			// Runnable.
			String info = json.getString("info");
			String status = json.getString("code");

			if (!"200".equals(status)) {
				activity.runOnUiThread(new YijianFankuiErrorRunnable(this, info));
				return;
			}

			// The success post sits inside the try, but it throws no JSONException, so the outcome
			// is the same as posting after it.
			activity.runOnUiThread(new YijianFankuiSuccessRunnable(this));
		} catch (JSONException e) {
			activity.runOnUiThread(new YijianFankuiParseErrorRunnable(this));
			e.printStackTrace();
		}
	}
}
