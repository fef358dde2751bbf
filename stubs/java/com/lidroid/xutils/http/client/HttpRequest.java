package com.lidroid.xutils.http.client;

/**
 * 替身：xUtils 2 的 com.lidroid.xutils.http.client.HttpRequest（只留代码用到的嵌套类型 HttpMethod）。
 */
public class HttpRequest {

	// 请求方式；代码只用 POST
	public enum HttpMethod {
		/**
		 * Only POST is defined here; xUtils also has GET, PUT, DELETE and others.
		 */
		POST
	}
}
