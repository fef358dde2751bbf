/*
 * Handles the HTTP reply for the advert news request. It checks the JSON envelope, saves the raw
 * "data" array and the optional "service" object in the "mainPageInfo" preferences, and turns them
 * into MidTypeInfo items and a ServiceEntity. It then hands the list to the request's listener. It
 * reads context, app and listener straight from the AdvertNewsRequest that created it, so those
 * must be set before the reply arrives. A server error, a parse failure or a network failure ends
 * in a toast, and the listener is not called.
 */
package com.ixvetor.rookie.app.remote;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixvetor.rookie.app.R;
import com.ixvetor.rookie.app.bean.MidTypeInfo;
import com.ixvetor.rookie.app.bean.ServiceEntity;
import com.ixvetor.rookie.app.util.MessageUtil;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class AdvertNewsCallback extends RequestCallBack {
	
	final AdvertNewsRequest request;
	
	AdvertNewsCallback(AdvertNewsRequest request){
		this.request = request;
	}
	
	@Override
	public void onLoading(long total, long current) {
		
	}
	
	@Override
	public void onSuccess(ResponseInfo t) {
		// The cast assumes the body was delivered as text.
		String result = (String)t.result;
		MessageUtil.dismissLoading();
		JSONObject json = null;
		try {
			json = new JSONObject(result);
			String code = json.getString("code");
			// Any code other than the exact string "200" counts as a server error: the "info" text
			// is shown and the method returns before anything is cached.
			if(!"200".equals(code)){
				String info = json.getString("info");
				MessageUtil.showToast(request.context, info, 2000);
				return;
			}
			String mInfo = json.getString("data");
			// The raw data string is committed before it is parsed, so a later parse failure still
			// leaves the new value stored under "midinfo".
			SharedPreferences mPreferences = request.context.getSharedPreferences("mainPageInfo", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = mPreferences.edit();
			editor.putString("midinfo", mInfo);
			editor.commit();
			
			JSONArray jsonArray = new JSONArray(mInfo);
			List<MidTypeInfo> tList = new ArrayList<MidTypeInfo>();
			
			// Every element must carry all six keys (note the image key is "imagesurl"). One
			// missing key throws JSONException, and the whole list is dropped.
			for(int i = 0; i < jsonArray.length(); i++){
				JSONObject item = jsonArray.getJSONObject(i);
				MidTypeInfo info = new MidTypeInfo();
				info.setTitle(item.getString("title"));
				info.setTitle_1(item.getString("title_1"));
				info.setWidth(item.getString("width"));
				info.setHeight(item.getString("height"));
				info.setImageurl(item.getString("imagesurl"));
				info.setUrl(item.getString("url"));
				tList.add(info);
			}
			// "service" is optional. Its JSON text goes into the same preferences file under
			// "serInfo" before it is parsed into the application-wide ServiceEntity.
			if(json.has("service")){
				SharedPreferences servicePreferences = request.context.getSharedPreferences("mainPageInfo", Context.MODE_PRIVATE);
				SharedPreferences.Editor serviceEditor = servicePreferences.edit();
				serviceEditor.putString("serInfo",json.getString("service"));
				serviceEditor.commit();
				
				JSONObject serviceJson = new JSONObject(json.getString("service"));
				ServiceEntity se = new ServiceEntity();
				se.setTel(serviceJson.getString("tel"));
				se.setTime(serviceJson.getString("time"));
				se.setTimestr(serviceJson.getString("timestr"));
				request.app.setService(se);
			}
			// Reached only when every item and the service block parsed. An empty "data" array
			// delivers an empty list.
			if(request.listener != null){
				request.listener.onLoaded(tList);
			}
		} catch (JSONException e) {
			MessageUtil.showToast(request.context, "获取中间模块数据,服务器数据解析失败", 1000);
			e.printStackTrace();
		}
	}
	
	@Override
	public void onStart() {
		return;
	}
	
	@Override
	public void onFailure(String strMsg) {
		// Transport failure clears the loading dialog and shows the net_connect_err text. The
		// listener gets no call.
		MessageUtil.dismissLoading();
		MessageUtil.showToast(request.context, request.context.getResources().getString(R.string.net_connect_err), 2000);
	}

}
