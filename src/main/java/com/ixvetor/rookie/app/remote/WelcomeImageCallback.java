/*
 * Extracts the welcome image URL from the reply and passes it to the WelcomeImageRequester's
 * listener. Only a code 200 reply with a url field reaches the listener; a different code,
 * unparseable JSON or a network failure just shows a toast. Nothing here shows or dismisses a
 * loading dialog.
 */
package com.ixvetor.rookie.app.remote;

import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.ResponseInfo;
import com.ixvetor.rookie.app.R;
import com.ixvetor.rookie.app.util.MessageUtil;

import org.json.JSONException;
import org.json.JSONObject;

final class WelcomeImageCallback extends RequestCallBack {
	final WelcomeImageRequester owner;
	WelcomeImageCallback(WelcomeImageRequester welcomeImageRequester) {
		super();
		this.owner = welcomeImageRequester;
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
						1000);
			} else {
				// url is read from the top level of the reply and forwarded as a raw string.
				String url = obj.getString("url");
				if(owner.listener != null){
					owner.listener.onImageUrl(url);
				}
			}
		} catch (JSONException e) {
			MessageUtil.showToast(owner.context, "获取欢迎图片,服务器数据解析失败",
					2000);
			e.printStackTrace();
		}
	}

	@Override
	public void onStart() {
	}


	@Override
	public void onFailure(String err) {
		MessageUtil.showToast(owner.context,
				owner.context.getResources().getString(R.string.net_connect_err),
				2000);
	};
}
