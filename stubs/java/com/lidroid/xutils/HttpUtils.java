package com.lidroid.xutils;

import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;

/**
 * 替身：xUtils 2 的 com.lidroid.xutils.HttpUtils。
 * 与混淆名 c 是同一个类型：send 就是 c 的 a(method, url, params, callback)。
 */
public class HttpUtils extends c {

	public HttpUtils() {
	}

	public void send(HttpRequest.HttpMethod method, String url, RequestParams params,
			com.lidroid.xutils.http.a.d callback) {
		a(method, url, params, callback);
	}
}
