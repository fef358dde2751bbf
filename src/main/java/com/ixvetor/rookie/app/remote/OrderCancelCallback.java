/*
 * Reads OrderCanceller's cancel reply. A 200 code calls the listener's onComplete directly, while
 * error text, parse errors and network errors go to tasks run through runOnUiThread, so the
 * context must be an Activity.
 */
package com.ixvetor.rookie.app.remote;

import android.app.Activity;

import org.json.JSONException;
import org.json.JSONObject;

final class OrderCancelCallback implements HttpResultListener {
	final OrderCanceller canceller;

	OrderCancelCallback(OrderCanceller canceller) {
		this.canceller = canceller;
	}

	@Override
	public final void onResult(String resultinfo) {
		try {
			JSONObject jsonobj = new JSONObject(resultinfo);
			Object resultcode = jsonobj.get("code");

			// The code must be the JSON string "200": a number 200 parses as Integer and takes
			// this error branch.
			if (!"200".equals(resultcode)) {
				String message=jsonobj.getString("info");

				((Activity) canceller.context)
						.runOnUiThread(new ShowCancelMessageTask(this, message));
				return;
			} else {
				if(canceller.listener!=null){
					canceller.listener.onComplete();
				}
			}
		} catch (JSONException e) {
			((Activity) canceller.context)
					.runOnUiThread(new CancelParseErrorTask(this));
			e.printStackTrace();
		}
	}

	@Override
	public final void onNetworkError() {
		((Activity) canceller.context).runOnUiThread(new CancelNetErrorToast(this));
	}
}
