package com.lidroid.xutils.http;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * 替身：xUtils 2 的 com.lidroid.xutils.http.RequestParams。
 * addBodyParameter(name, value)：按调用顺序收集表单字段，发送时编成 UTF-8 的
 * application/x-www-form-urlencoded 正文。
 */
public class RequestParams {
	/**
	 * Body strings only; xUtils also takes files, headers and query parameters.
	 */
	private final List<String[]> params = new ArrayList<String[]>();

	public RequestParams() {
	}

	// 添加一个表单字段，值可以是 null 或空串
	public void addBodyParameter(String name, String value) {
		params.add(new String[] { name, value });
	}

	// 编成表单正文，null 值按空串发送（HttpUtils 发送时调用）
	public String toFormBody() {
		StringBuilder sb = new StringBuilder();
		try {
			for (String[] param : params) {
				if (sb.length() > 0) {
					sb.append('&');
				}
				sb.append(URLEncoder.encode(param[0] == null ? "" : param[0], "UTF-8"));
				sb.append('=');
				sb.append(URLEncoder.encode(param[1] == null ? "" : param[1], "UTF-8"));
			}
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
		return sb.toString();
	}
}
