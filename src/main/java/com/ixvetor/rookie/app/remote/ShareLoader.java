package com.ixvetor.rookie.app.remote;

import android.content.Context;

import com.lidroid.xutils.http.client.HttpRequest;
import com.ixvetor.rookie.app.util.Md5Util;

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
		long currentTime = System.currentTimeMillis();
		StringBuffer unescapeBuffer = new StringBuffer();
		unescapeBuffer.append("job=" + "get_share").append(
				"&time=" + currentTime);
		unescapeBuffer.append("&version=" + "2.6");
		com.lidroid.xutils.http.d args = new com.lidroid.xutils.http.d();
		args.a("job", "get_share");
		args.a("time", currentTime + "");
		args.a("version", "2.6");
		args.a("key", Md5Util.toMd5(unescapeBuffer.toString()));
		com.lidroid.xutils.c httpUtils = new com.lidroid.xutils.c();
		ShareInfoCallback callback = new ShareInfoCallback(this);
		httpUtils.a(HttpRequest.HttpMethod.POST,
				"http://api.deliveryhelper.example/http/?reqfrom=ANDROID", args, callback);
	}

	public void setListener(ShareInfoListener listener) {
		this.listener = listener;
	}
}
