/*
 * Parses the payment-type discount reply into PayTypeYouHuiEntity items. It stores the list on the
 * application object and then hands it to the request's listener. Error toasts are posted with
 * runOnUiThread, so request.context must be an Activity.
 */
package com.ixvetor.rookie.app.remote;

import android.app.Activity;

import com.ixvetor.rookie.app.bean.PayTypeYouHuiEntity;
import com.ixvetor.rookie.app.util.MessageUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class PayTypeCallback implements HttpResultListener {
	
	final PayTypeRequest request;
	
	PayTypeCallback(PayTypeRequest request){
		this.request = request;
	}

	@Override
	public void onNetworkError() {
		// Clears any loading dialog, then posts the network-error toast to the UI thread.
		MessageUtil.dismissLoading();
		((Activity)request.context).runOnUiThread(new ShowPayTypeNetErrorTask(this));
	}

	@Override
	public void onResult(String resultString) {
		JSONObject json = null;
		try {
			json = new JSONObject(resultString);
			String code = json.getString("code");
			// A non-"200" code posts the server's "info" text as a toast and stops without
			// touching the stored list.
			if(!"200".equals(code)){
				String info = json.getString("info");
				((Activity)request.context).runOnUiThread(new ShowPayTypeMessageTask(this, info));
				return;
			}
			// Without a "data" key nothing is stored and the listener is not called.
			if(json.has("data")){
				String data = json.getString("data");
				JSONArray payTypeArray = new JSONArray(data);
				List<PayTypeYouHuiEntity> list = new ArrayList<PayTypeYouHuiEntity>();
				for(int i = 0; i < payTypeArray.length(); i ++){
					JSONObject item = payTypeArray.getJSONObject(i);
					PayTypeYouHuiEntity payType = new PayTypeYouHuiEntity();
					payType.setContent(item.getString("content"));
					payType.setIsfirst(item.getString("isfirst"));
					payType.setMoney(item.getString("money"));
					payType.setPaytype(item.getString("paytype"));
					list.add(payType);
				}
				// The list is stored on the application before the listener runs, so the listener
				// can already read it from there.
				request.app.setPayTypeList(list);
				if(request.listener != null){
					request.listener.onLoaded(list);
				}
			}
		} catch (JSONException e) {
			((Activity)request.context).runOnUiThread(new ShowPayTypeParseErrorTask(this));
			// A malformed item drops the whole list and leaves the previously stored one in place.
			e.printStackTrace();
		}
	}

}
