/*
 * Reads the server time from the get_server_time reply and passes it, unparsed, to the
 * ServerTimeRequester's listener through resultOk. A non-200 code or unparseable JSON shows a
 * toast and calls resultErr, and a network failure shows a toast and calls httpErr. No loading
 * dialog is shown on start, though onFailure still dismisses any that is open.
 */
package com.ixvetor.rookie.app.remote;

import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.ResponseInfo;
import com.ixvetor.rookie.app.R;
import com.ixvetor.rookie.app.util.MessageUtil;

import org.json.JSONException;
import org.json.JSONObject;

final class ServerTimeCallback extends RequestCallBack {
	final ServerTimeRequester owner;
	ServerTimeCallback(ServerTimeRequester serverTimeRequester) {
		super();
		this.owner = serverTimeRequester;
	}

	@Override
	public void onLoading(long total, long current) {
	};
	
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
						2000);
				if(owner.listener != null){
					owner.listener.resultErr();
				}
			} else {
				// time is read from the top level of the reply, not from under data, and is
				// forwarded as the string the server sent.
				String time = obj.getString("time");
				if(owner.listener != null){
					owner.listener.resultOk(time);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			MessageUtil.showToast(owner.context, "获取服务器时间,服务器数据解析失败",
					2000);
			if(owner.listener != null){
				owner.listener.resultErr();
			}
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
		if(owner.listener != null){
			owner.listener.httpErr();
		}
	};
}
