/*
 * xUtils callback for the getlist_hot request from HotFoodLoader. On success it caches the raw
 * data string, parses it into HotFoodEntity groups and passes them to onHotFoodLoaded. A non-200
 * code only toasts info. A JSON error toasts and calls onParseFailed, and a transport failure
 * toasts and calls onRequestFailed. Toasts are shown directly rather than posted to the UI thread.
 */
package com.ixvetor.rookie.app.remote;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixvetor.rookie.app.R;
import com.ixvetor.rookie.app.bean.HotFoodEntity;
import com.ixvetor.rookie.app.util.MessageUtil;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class HotFoodHandler extends RequestCallBack {

	final HotFoodLoader loader;
	HotFoodHandler(HotFoodLoader loader) {
		this.loader = loader;
	}
	// 加载进度
	@Override
	public final void onLoading(long total, long current) {

	}

	// 请求开始
	@Override
	public final void onStart() {
	}

	// 请求成功
	@Override
	public final void onSuccess(ResponseInfo responseInfo) {
		
		String resultString = (String) responseInfo.result;
		MessageUtil.dismissLoading();
		try {
			
			JSONObject allResultJsonObject = new JSONObject(resultString);

			String returnCode = allResultJsonObject.getString("code");

			if ("200".equals(returnCode)) 
			{
				// The data string is stored under mainPageInfo/hotinfo before it is parsed, so
				// even a malformed array overwrites the cached value.
				String dataString = allResultJsonObject.getString("data");
				
				// 暂时性存储获取的热门推荐的字符串
			
				SharedPreferences preferences = loader.context.getSharedPreferences("mainPageInfo", Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = preferences.edit();
				editor.putString("hotinfo", dataString);
				// commit() writes synchronously on the current thread.
				editor.commit();

				JSONArray dataJsonArray = new JSONArray(dataString);
				List<HotFoodEntity> entityList = new ArrayList<HotFoodEntity>();
				for(int i =0; i < dataJsonArray.length(); i ++)
				{
					JSONObject hotFoodJsonObject = dataJsonArray.getJSONObject(i);
					HotFoodEntity foodEntity = new HotFoodEntity();
					foodEntity.setType(hotFoodJsonObject.getString("type"));
					// Each group's nested data is kept as an unparsed string in setOrderList.
					foodEntity.setOrderList(hotFoodJsonObject.getString("data"));
					entityList.add(foodEntity);
				}
				if(loader.callback != null)
					loader.callback.onHotFoodLoaded(entityList);
				
			} else {
				// Non-200 codes never reach the callback, so the UI gets neither a list nor a
				// failure signal.
				String info = allResultJsonObject.getString("info");
				MessageUtil.showToast(loader.context, info, 1000);
			}

		} catch (JSONException e) {
			MessageUtil.showToast(loader.context, "获取热门推荐,服务器数据解析失败", 2000);
			if(loader.callback != null)
				loader.callback.onParseFailed();
			e.printStackTrace();
		}

	}

	// 请求失败
	@Override
	public final void onFailure(String errMessage) {
		MessageUtil.dismissLoading();
		MessageUtil.showToast(loader.context, loader.context.getResources().getString(R.string.net_connect_err), 2000);
		if(loader.callback != null)
			loader.callback.onRequestFailed();
	}
}
