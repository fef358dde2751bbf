/*
 * Posts a signed get_switch request and hands the reply to SwitchCallback, which reads context and
 * the listener field from this object.
 */
package com.ixvetor.rookie.app.remote;

import android.content.Context;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.http.RequestParams;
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

	/**
	 * This field is public and has no setter, so callers assign it directly; it must be set before
	 * the reply arrives for the caller to be notified.
	 */
	public SwitchListener listener;

	/**
	 * 请求营业状态
	 * 
	 */
	public void requestSwitch() {
		long time = System.currentTimeMillis();
		// For example, time 1000 signs "job=get_switch&time=1000&version=2.6"; the body must carry
		// the same job, time and version.
		StringBuffer sb = new StringBuffer("job=");
		sb.append("get_switch")
				.append("&time=").append(time).append("&version=")
				.append("2.6");
		RequestParams params = new RequestParams();
		params.addBodyParameter("job", "get_switch");
		params.addBodyParameter("time", "" + time);
		params.addBodyParameter("version", "2.6");
		params.addBodyParameter("key", Md5Util.toMd5(sb.toString()));
		HttpUtils http = new HttpUtils();
		http.send(HttpRequest.HttpMethod.POST, "http://api.delivery.example/http/?reqfrom=ANDROID", params,
				new SwitchCallback(this));
	}
}
