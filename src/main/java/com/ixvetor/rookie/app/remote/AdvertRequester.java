/*
 * Builds and posts the signed advert request and passes the reply to AdvertCallback, which reads
 * this object's context and listener.
 */
package com.ixvetor.rookie.app.remote;

import android.content.Context;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.http.RequestParams;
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
		// Only job, time and version enter the signed string: e.g. time 1000 gives
		// "job=advert&time=1000&version=2.6", whose Md5Util digest is sent as key, so the body
		// values must match it.
		StringBuffer sb = new StringBuffer("job=");
		sb.append("advert")
				.append("&time=").append(time).append("&version=")
				.append("2.6");
		RequestParams params = new RequestParams();
		// 添加请求参数
		params.addBodyParameter("job", "advert");
		params.addBodyParameter("time", "" + time);
		params.addBodyParameter("version", "2.6");
		params.addBodyParameter("key", Md5Util.toMd5(sb.toString()));
		HttpUtils http = new HttpUtils();
		http.send(HttpRequest.HttpMethod.POST, "http://api.delivery.example/http/?reqfrom=ANDROID", params,
				new AdvertCallback(this));
	}

	public void setListener(AdvertListener listener) {
		this.listener = listener;
	}
}
