/*
 * Handles the reply to a registration code request. It dismisses the loading dialog, parses the
 * JSON and posts a toast to the UI thread through the sender's Activity. Code "200" shows success
 * and notifies the listener, while any other code shows the server's info text.
 */
package com.ixvetor.rookie.app.remote;

import android.app.Activity;

import com.ixvetor.rookie.app.util.MessageUtil;

import org.json.JSONException;
import org.json.JSONObject;

final class RegisterCodeResultHandler implements HttpResultListener {
	final RegisterCodeSender outer;

	RegisterCodeResultHandler(RegisterCodeSender outer) {
		this.outer = outer;
	}

	@Override
	public final void onNetworkError() {
		MessageUtil.dismissLoading();

		Activity current = (Activity) outer.context;
		current.runOnUiThread(new ShowRegisterNetErrorToast(this));
	}

	@Override
	public final void onResult(String result) {

		MessageUtil.dismissLoading();

		try {
			JSONObject jObj = new JSONObject(result);

			String responseCode = jObj.getString("code");

			if ("200".equals(responseCode)) {

				Activity current = (Activity) outer.context;
				current.runOnUiThread(new ShowRegisterSuccessToast(this));

				if (outer.listener != null) {
					outer.listener.onCodeSent();
				}

			} else {

				String errorMessage = jObj.getString("info");

				Activity current = (Activity) outer.context;
				current.runOnUiThread(new ShowRegisterErrorToast(this,
						errorMessage));
			}
		} catch (JSONException e) {

			// Bad JSON or a missing code or info field gets a data-error toast, so the user still
			// sees a result.
			Activity current = (Activity) outer.context;
			current.runOnUiThread(new ShowRegisterDataErrorToast(this));

			e.printStackTrace();
		}
	}
}
