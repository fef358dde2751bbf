package com.lidroid.xutils.http;

/**
 * 替身：xUtils 2 的 com.lidroid.xutils.http.ResponseInfo。
 * 字段 result 是结果：POST 时是响应正文 String，下载时是写好的 File。
 */
public class ResponseInfo {
	/**
	 * result is a plain Object here, whereas xUtils makes ResponseInfo generic in its result type.
	 */
	public Object result;

	public ResponseInfo(Object result) {
		this.result = result;
	}
}
