package com.ixvetor.rookie.app.remote;

import android.content.Context;

import com.lidroid.xutils.c;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.http.d;
import com.ixvetor.rookie.app.util.Md5Util;

public final class WelcomeImageRequester {
	Context context;
	WelcomeImageListener listener;
	public WelcomeImageRequester(Context context) {
		this.context = context;
	}
	
	public void fetchWelcomeImage() {

		long time = System.currentTimeMillis();
		StringBuffer sb = new StringBuffer("job=");
		sb.append("welcome").append("&time=").append(time)
				.append("&version=").append("2.6");
		d params = new d();
		// 添加请求参数
		params.a("job", "welcome");
		params.a("time", "" + time);
		params.a("version", "2.6");
		params.a("key", Md5Util.toMd5(sb.toString()));
		c http = new c();
		http.a(HttpRequest.HttpMethod.POST, "http://api.delivery.example/http/?reqfrom=ANDROID", params,
				new WelcomeImageCallback(this));
	}
	public void setListener(WelcomeImageListener listener) {
		this.listener = listener;
	}
}
