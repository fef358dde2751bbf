package com.ixvetor.rookie.app.remote;

import android.content.Context;

import com.lidroid.xutils.c;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.http.d;
import com.ixvetor.rookie.app.AppContext;
import com.ixvetor.rookie.app.util.Md5Util;

public final class SwitchRequester {
	public SwitchRequester(Context context) {
		super();
		this.context = context;
		this.appContext = (AppContext) context.getApplicationContext();
	}

	Context context;
	private AppContext appContext;

	public SwitchListener listener;

	/**
	 * 请求营业状态
	 * 
	 */
	public void requestSwitch() {
		long time = System.currentTimeMillis();
		StringBuffer sb = new StringBuffer("job=");
		sb.append("get_switch")
				.append("&time=").append(time).append("&version=")
				.append("2.6");
		d params = new d();
		params.a("job", "get_switch");
		params.a("time", "" + time);
		params.a("version", "2.6");
		params.a("key", Md5Util.toMd5(sb.toString()));
		c http = new c();
		http.a(HttpRequest.HttpMethod.POST, "http://api.delivery.example/http/?reqfrom=ANDROID", params,
				new SwitchCallback(this));
	}
}
