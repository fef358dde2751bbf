package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 替身：xUtils 2 的 com.lidroid.xutils.HttpUtils。
 * 在工作线程上用 java.net.HttpURLConnection 真的发请求，回调都投递到主线程的 Looper：
 * send(method, url, params, callback)：UTF-8 表单 POST；先 onStart()，然后 onSuccess(info)（info.result 为响应正文 String），
 * IO 出错或 HTTP 状态 >= 300 时改为 onFailure(错误信息)。
 * download(url, target, callback)：GET 下载到文件 target；先 onStart()，边下边 onLoading(total, current)（只在 total > 0 时），
 * 文件写完关好后 onSuccess(info)（info.result 为该 File），出错时 onFailure(错误信息)。
 */
public class HttpUtils {
	// 三个线程的请求池
	static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3, new WorkerThreadFactory());

	public HttpUtils() {
	}

	// 发送请求（代码只用 POST）
	public void send(HttpRequest.HttpMethod method, String url, RequestParams params, RequestCallBack callback) {
		String body = params == null ? "" : params.toFormBody();
		Handler handler = new Handler(Looper.getMainLooper());
		// 请求开始
		handler.post(new CallbackRunnable(callback, CallbackRunnable.START, null, 0, 0));
		EXECUTOR.execute(new RequestTask(handler, method.name(), url, body, callback));
	}

	// 下载文件到 target
	public void download(String url, String target, RequestCallBack callback) {
		Handler handler = new Handler(Looper.getMainLooper());
		handler.post(new CallbackRunnable(callback, CallbackRunnable.START, null, 0, 0));
		EXECUTOR.execute(new DownloadTask(handler, url, target, callback));
	}
}
