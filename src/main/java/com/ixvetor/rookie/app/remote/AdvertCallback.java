/*
 * Handles the advert reply: it clears any loading dialog, checks the code, caches the raw data
 * string in the mainPageInfo preferences under advinfo, builds one AdvEntity per array element and
 * hands the list to the owner's listener. Listener and context are read from the owner when the
 * reply arrives. A non-200 code or unparseable JSON ends in a toast only, and the listener is not
 * called. A network failure toasts the connection-error string.
 */
package com.ixvetor.rookie.app.remote;

import android.content.Context;
import android.content.SharedPreferences;

import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.ResponseInfo;
import com.ixvetor.rookie.app.R;
import com.ixvetor.rookie.app.bean.AdvEntity;
import com.ixvetor.rookie.app.util.MessageUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class AdvertCallback extends RequestCallBack {
	final AdvertRequester owner;

	AdvertCallback(AdvertRequester advertRequester) {
		super();
		this.owner = advertRequester;
	}

	@Override
	public void onLoading(long total, long current) {
	};
	
	@Override
	public void onSuccess(ResponseInfo response) {

		String json = (String) response.result;
		MessageUtil.dismissLoading();

		try {
			JSONObject obj = new JSONObject(json);
			// getString coerces a numeric code, so 200 and "200" both count as success; a missing
			// code key throws and lands in the catch.
			boolean requestSuccess = "200".equals(obj.getString("code")) ? true
					: false;

			if (!requestSuccess) {
				String msg = obj.getString("info");
				MessageUtil.showToast(owner.context, msg,
						2000);
			} else {
				String data = obj.getString("data");
				SharedPreferences.Editor edit = owner.context.getSharedPreferences(
						"mainPageInfo", Context.MODE_PRIVATE)
						.edit();

				// The raw string is committed before it is parsed, so the cache is updated even
				// when an element later fails to parse and no list is delivered.
				edit.putString("advinfo", data);
				edit.commit();

				JSONArray array = new JSONArray(data);
				List<AdvEntity> result = new ArrayList<AdvEntity>();
				for (int i = 0; i < array.length(); i++) {
					JSONObject item = (JSONObject) array.get(i);
					AdvEntity entity = new AdvEntity();
					entity.setContents(item.getString("contents"));
					entity.setImagesurl(item.getString("imagesurl"));
					entity.setBeizhu(item.getString("beizhu"));
					entity.setTitle(item.getString("title"));
					entity.setUrl(item.getString("url"));
					entity.setLessmin(item.getString("lessmin"));
					entity.setMonth(item.getString("month"));
					result.add(entity);
				}
				if (owner.listener != null) {
					owner.listener.onAdvertsLoaded(result);
				}
			}
		} catch (JSONException e) {
			MessageUtil.showToast(owner.context, "获取优惠活动,服务器数据解析失败",
					1000);
			e.printStackTrace();
		}
	}

	@Override
	public void onStart() {
	}


	@Override
	public void onFailure(String err) {
		MessageUtil.dismissLoading();
		MessageUtil.showToast(owner.context,
				owner.context.getResources().getString(R.string.net_connect_err),
				2000);
	};
}
