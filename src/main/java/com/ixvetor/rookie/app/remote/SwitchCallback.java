/*
 * Parses the business-status reply from get_switch into a SwitchEntity and hands it to the
 * SwitchRequester's public listener. The listener hears only about a code 200 reply. A different
 * code toasts the server's info text for 1000 ms, unparseable JSON toasts a parse-failure message,
 * and a network failure toasts the connection-error string, all without a callback.
 */
package com.ixvetor.rookie.app.remote;

import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.ResponseInfo;
import com.ixvetor.rookie.app.R;
import com.ixvetor.rookie.app.bean.SwitchEntity;
import com.ixvetor.rookie.app.util.MessageUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取营业状态信息回调
 *
 */
final class SwitchCallback extends RequestCallBack {
	final SwitchRequester owner;

	SwitchCallback(SwitchRequester switchRequester) {
		super();
		this.owner = switchRequester;
	}

	@Override
	public void onLoading(long total, long current) {
	}
	@Override
	public void onSuccess(ResponseInfo response) {
		String json = (String) response.result;
		try {
			JSONObject obj = new JSONObject(json);
			boolean requestSuccess = "200".equals(obj.getString("code")) ? true
					: false;

			if (!requestSuccess) {
				String msg = obj.getString("info");
				MessageUtil.showToast(owner.context, msg,
						1000);
			} else {
				//正常逻辑，只有状态为200时，才处理
				SwitchEntity entity = new SwitchEntity();
				// All five fields sit at the top level of the reply. If any one is missing, the
				// call throws and no entity reaches the listener.
				entity.setTitle(obj.getString("title"));
				entity.setStatus(obj.getString("status"));
				entity.setContent(obj.getString("content"));
				entity.setStarttime(obj.getString("starttime"));
				entity.setEndtime(obj.getString("endtime"));

				if(owner.listener != null){
					owner.listener.onSwitchResult(entity);
				}
			}
		} catch (JSONException e) {
			MessageUtil.showToast(owner.context, "获取营业状态,服务器数据解析失败",
					2000);
			e.printStackTrace();
		}
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onFailure(String err) {
		MessageUtil.dismissLoading();
		MessageUtil.showToast(owner.context, owner.context.getResources().getString(R.string.net_connect_err),
				2000);
	};

}
