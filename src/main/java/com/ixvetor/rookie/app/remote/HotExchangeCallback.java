/*
 * Parses the hot exchange reply into JiFenTuijianEntity items and passes them to the request's
 * listener. Toasts are posted with runOnUiThread, so they run on the UI thread whichever thread
 * delivers the result. Because of that cast, request.context must be an Activity.
 */
package com.ixvetor.rookie.app.remote;

import android.app.Activity;

import com.ixvetor.rookie.app.bean.JiFenTuijianEntity;
import com.ixvetor.rookie.app.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class HotExchangeCallback implements HttpResultListener {
	
	final HotExchangeRequest request;
	
	HotExchangeCallback(HotExchangeRequest request){
		this.request = request;
	}

	@Override
	public void onNetworkError() {
		((Activity)request.context).runOnUiThread(new ShowHotExchangeNetErrorTask(this));
	}

	@Override
	public void onResult(String resultString) {
		JSONObject json = null;
		try {
			json = new JSONObject(resultString);
			String code = json.getString("code");
			// For a non-"200" code, the server's "info" text is posted as a toast and the listener
			// is not called.
			if(!"200".equals(code)){
				String info = json.getString("info");
				((Activity)request.context).runOnUiThread(new ShowHotExchangeMessageTask(this, info));
				return;
			}
			List<JiFenTuijianEntity> list = new ArrayList<JiFenTuijianEntity>();
			String datas = json.getString("data");
			// An empty "data" value returns quietly, without a listener call or a toast.
			if(StringUtil.isEmpty(datas)){
				return;
			}
			JSONArray array = new JSONArray(datas);
			for(int i = 0; i < array.length(); i++){
				JiFenTuijianEntity entity = new JiFenTuijianEntity();
				JSONObject obj = (JSONObject)array.get(i);
				entity.setId(obj.getString("id"));
				entity.setImages(obj.getString("images"));
				entity.setImagesa(obj.getString("imagesa"));
				entity.setTitle(obj.getString("title"));
				entity.setScore(obj.getString("score"));
				entity.setType(obj.getString("type"));
				entity.setDescription(obj.getString("description"));
				list.add(entity);
			}
			// The listener is called on whatever thread delivered the result. It is not posted to
			// the UI thread.
			if(request.listener != null){
				request.listener.onLoaded(list);
			}
		} catch (JSONException e) {
			((Activity)request.context).runOnUiThread(new ShowHotExchangeParseErrorTask(this));
			// Any missing key or malformed JSON drops the whole list and shows the parse-error
			// toast.
			e.printStackTrace();
		}
	}

}
