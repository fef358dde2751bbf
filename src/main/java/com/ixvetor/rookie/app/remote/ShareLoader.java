/*
 * Sends a POST requesting share information, with a key computed like the order list's: the MD5 of
 * job, time and version joined as a query string. The response goes to a ShareInfoCallback built
 * with this loader, which gives it access to the listener field, so set the listener before
 * calling loadShare.
 */
package com.ixvetor.rookie.app.remote;

import android.content.Context;

import com.lidroid.xutils.http.client.HttpRequest;
import com.ixvetor.rookie.app.util.Md5Util;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;

/**
 * 获取分享信息
 * 
 */
public final class ShareLoader {

	ShareInfoListener listener;
	boolean loading = false;;
	Context context;

	public ShareLoader(Context context) {
		this.context = context;
	}

	public void loadShare() {
		// The same timestamp appears in the hashed string and in the time parameter; for time 123
		// the string is job=get_share&time=123&version=2.6.
		long currentTime = System.currentTimeMillis();
		StringBuffer unescapeBuffer = new StringBuffer();
		unescapeBuffer.append("job=" + "get_share").append(
				"&time=" + currentTime);
		unescapeBuffer.append("&version=" + "2.6");
		RequestParams args = new RequestParams();
		args.addBodyParameter("job", "get_share");
		args.addBodyParameter("time", currentTime + "");
		args.addBodyParameter("version", "2.6");
		args.addBodyParameter("key", Md5Util.toMd5(unescapeBuffer.toString()));
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.send(HttpRequest.HttpMethod.POST,
				"http://api.deliveryhelper.example/http/?reqfrom=ANDROID", args, new ShareInfoCallback(this));
	}

	public void setListener(ShareInfoListener listener) {
		this.listener = listener;
	}
}
