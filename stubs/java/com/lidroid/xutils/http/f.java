package com.lidroid.xutils.http;

/**
 * 替身：xUtils 2 的响应信息类（混淆名 f，即 ResponseInfo；ResponseInfo 继承本类）。
 * 字段 a 是结果：POST 时是响应正文 String，下载时是写好的 File。
 */
public class f {
	public Object a;

	public f(Object result) {
		this.a = result;
	}
}
