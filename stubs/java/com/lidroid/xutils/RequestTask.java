package com.lidroid.xutils;

import android.os.Handler;

import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 替身 com.lidroid.xutils.HttpUtils 的一部分：在工作线程上发一个表单请求，结果投递回主线程。
 */
final class RequestTask implements Runnable {
	static final int TIMEOUT = 15000;

	private final Handler handler;
	private final String method;
	private final String url;
	private final String body;
	private final RequestCallBack callback;

	RequestTask(Handler handler, String method, String url, String body, RequestCallBack callback) {
		this.handler = handler;
		this.method = method;
		this.url = url;
		this.body = body;
		this.callback = callback;
	}

	@Override
	public void run() {
		HttpURLConnection conn = null;
		try {
			// Only one attempt is made, so any IOException goes straight to onFailure; xUtils
			// HttpUtils retries failed requests, three times by default.
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(TIMEOUT);
			conn.setReadTimeout(TIMEOUT);
			conn.setRequestMethod(method);
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			byte[] bytes = body.getBytes("UTF-8");
			conn.setFixedLengthStreamingMode(bytes.length);
			OutputStream out = conn.getOutputStream();
			try {
				out.write(bytes);
			} finally {
				out.close();
			}
			int status = conn.getResponseCode();
			if (status >= 300) {
				InputStream err = conn.getErrorStream();
				if (err != null) {
					err.close();
				}
				post(CallbackRunnable.FAILURE, status + " " + conn.getResponseMessage());
				return;
			}
			InputStream in = conn.getInputStream();
			String text;
			try {
				text = readText(in, charsetOf(conn.getContentType()));
			} finally {
				in.close();
			}
			post(CallbackRunnable.SUCCESS, text);
		} catch (IOException e) {
			post(CallbackRunnable.FAILURE, RequestTask.messageOf(e));
		} catch (RuntimeException e) {
			post(CallbackRunnable.FAILURE, RequestTask.messageOf(e));
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	private void post(int kind, Object value) {
		handler.post(new CallbackRunnable(callback, kind, value, 0, 0));
	}

	// 失败信息：异常的 message，没有时用异常本身
	static String messageOf(Exception e) {
		return e.getMessage() != null ? e.getMessage() : e.toString();
	}

	// Content-Type 里的 charset，缺省 UTF-8
	static String charsetOf(String contentType) {
		if (contentType != null) {
			for (String part : contentType.split(";")) {
				part = part.trim();
				if (part.regionMatches(true, 0, "charset=", 0, 8)) {
					return part.substring(8).replace("\"", "").trim();
				}
			}
		}
		return "UTF-8";
	}

	static String readText(InputStream in, String charset) throws IOException {
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		byte[] tmp = new byte[4096];
		int n;
		while ((n = in.read(tmp)) != -1) {
			buffer.write(tmp, 0, n);
		}
		return buffer.toString(charset);
	}
}
