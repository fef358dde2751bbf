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
		MessageUtil.dismissLoading();
		((Activity)request.context).runOnUiThread(new ShowPayTypeNetErrorTask(this));
	}

	@Override
	public void onResult(String resultString) {
		JSONObject json = null;
		try {
			json = new JSONObject(resultString);
			String code = json.getString("code");
			if(!"200".equals(code)){
				String info = json.getString("info");
				((Activity)request.context).runOnUiThread(new ShowPayTypeMessageTask(this, info));
				return;
			}
			if(json.has("data")){
				String payCanToString = json.getString("data");
				JSONArray payCanTo = new JSONArray(payCanToString);
				List<PayTypeYouHuiEntity> list = new ArrayList<PayTypeYouHuiEntity>();
				for(int i = 0; i < payCanTo.length(); i ++){
					JSONObject o = payCanTo.getJSONObject(i);
					PayTypeYouHuiEntity en = new PayTypeYouHuiEntity();
					en.setContent(o.getString("content"));
					en.setIsfirst(o.getString("isfirst"));
					en.setMoney(o.getString("money"));
					en.setPaytype(o.getString("paytype"));
					list.add(en);
				}
				request.app.setPayTypeList(list);
				if(request.listener != null){
					request.listener.onLoaded(list);
				}
			}
		} catch (JSONException e) {
			((Activity)request.context).runOnUiThread(new ShowPayTypeParseErrorTask(this));
			e.printStackTrace();
		}
	}

}
