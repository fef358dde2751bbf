/*
 * Parses the JSON reply to an address save. Code "200" copies id and sendtime into the activity's
 * savedContact, stores it as the app's current contact and closes the page; any other code shows
 * the reply's info text.
 */
package com.ixvetor.rookie.app.ui;

import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.ixvetor.rookie.app.R;
import com.ixvetor.rookie.app.util.MessageUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新增或修改送货地址的回调：成功后把刚保存的地址（带上应答里的编号和送达分钟数）设为当前地址并关闭编辑页，否则提示服务器信息。
 */
final class AddressUpdateCallback extends RequestCallBack {
	final SonHuoDizhiEditActivity activity;

	AddressUpdateCallback(SonHuoDizhiEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onSuccess(ResponseInfo responseInfo) {
		// The loading dialog is dismissed first, so it closes on every path, including a parse
		// failure.
		MessageUtil.dismissLoading();
		String responseText = (String) responseInfo.result;
		try {
			JSONObject responseObj = new JSONObject(responseText);
			String code = responseObj.getString("code");
			if ("200".equals(code)) {
				// 应答带回地址的编号和预计送达分钟数（新增时编号由服务器给出）
				activity.savedContact.setId(responseObj.getString("id"));
				activity.savedContact.setSendtime(responseObj.getString("sendtime"));
				activity.appContext.setContact(activity.savedContact);
				activity.finish();
			} else {
				MessageUtil.showToast(activity, responseObj.getString("info"), 2000);
			}
		} catch (JSONException e) {
			MessageUtil.showToast(activity, "保存送货地址,服务器数据解析失败", 2000);
			e.printStackTrace();
		}
	}

	//请求失败
	@Override
	public final void onFailure(String msg) {
		MessageUtil.dismissLoading();
		MessageUtil.showToast(activity, activity.getResources().getString(R.string.net_connect_err), 2000);
	}
}
