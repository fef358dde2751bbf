package com.lidroid.xutils.http;

/**
 * 替身：xUtils 2 的 com.lidroid.xutils.http.ResponseInfo。
 * 与混淆名 f 是同一个类型；result 与 f.a 是同一个结果。
 */
public class ResponseInfo extends f {
	public Object result;

	public ResponseInfo(Object result) {
		super(result);
		this.result = result;
	}
}
