package com.ixvetor.rookie.app.remote;

import android.content.Context;

import com.lidroid.xutils.c;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.http.d;
import com.ixvetor.rookie.app.util.Md5Util;

public final class AdvertRequester {
	Context context;
	AdvertListener listener;
	private boolean enabled = true;

	public AdvertRequester(Context context) {
		this.context = context;
	}

	public void fetchAdverts() {

		long time = System.currentTimeMillis();
		StringBuffer sb = new StringBuffer("job=");
		sb.append("advert")
				.append("&time=").append(time).append("&version=")
				.append("2.6");
		d params = new d();
		// 添加请求参数
		params.a("job", "advert");
		params.a("time", "" + time);
		params.a("version", "2.6");
		params.a("key", Md5Util.toMd5(sb.toString()));
		c http = new c();
		http.a(HttpRequest.HttpMethod.POST, "http://api.delivery.example/http/?reqfrom=ANDROID", params,
				new AdvertCallback(this));
	}

	public void setListener(AdvertListener listener) {
		this.listener = listener;
	}
}
