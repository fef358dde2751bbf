/*
 * Runs one form POST on its own thread. The caller sets the url, params and listener, then starts
 * the thread. run treats only status 200 as success: the body goes back through
 * HttpResultRunnable, and any other status or exception goes through HttpErrorRunnable. Both are
 * posted to the main looper, so the listener is always called on the main thread.
 */
package com.ixvetor.rookie.app.remote;

import java.util.Arrays;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.config.Registry;
import org.apache.http.config.RegistryBuilder;
import org.apache.http.conn.socket.ConnectionSocketFactory;
import org.apache.http.conn.socket.PlainConnectionSocketFactory;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.impl.conn.BasicHttpClientConnectionManager;
import org.apache.http.util.EntityUtils;

import android.os.Handler;
import android.os.Looper;

/**
 * 网络请求线程: 以UTF-8表单POST参数, 结果在主线程回调
 */
public class HttpTask extends Thread {

	/**
	 * Package-private so the two runnables can read it at delivery time. The three setters below
	 * all write this same field, so the last call wins.
	 */
	HttpResultListener listener;
	private String url;
	private List<NameValuePair> params;
	// 主线程的Handler, 用来把结果交回主线程
	private final Handler handler = new Handler(Looper.getMainLooper());

	public final void setUrl(String url) {
		this.url = url;
	}

	public final void setParams(NameValuePair[] params) {
		this.params = Arrays.asList(params);
	}

	public final void setListener(HttpResultListener listener) {
		this.listener = listener;
	}

	public final void setResultListener(HttpResultListener listener) {
		this.listener = listener;
	}

	public final void setCallback(HttpResultListener listener) {
		this.listener = listener;
	}

	/**
	 * 连接超时15秒, 读取超时30秒
	 */
	public static HttpClient getHttpClient() {
		// Each call builds a new client with its own single-connection manager. http uses the
		// plain socket factory and https uses HttpsSocketFactory, with a 15000 ms connect timeout
		// and a 30000 ms socket timeout.
		Registry<ConnectionSocketFactory> registry = RegistryBuilder.<ConnectionSocketFactory> create()
				.register("http", PlainConnectionSocketFactory.getSocketFactory())
				.register("https", new HttpsSocketFactory()).build();
		RequestConfig config = RequestConfig.custom().setConnectTimeout(15000).setSocketTimeout(30000).build();
		return HttpClients.custom().setConnectionManager(new BasicHttpClientConnectionManager(registry))
				.setDefaultRequestConfig(config).build();
	}

	@Override
	public void run() {
		try {
			HttpPost httpPost = new HttpPost(url);
			httpPost.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
			HttpResponse response = getHttpClient().execute(httpPost);
			// A 404 or 500, for example, delivers no body; the listener sees only onNetworkError.
			if (response.getStatusLine().getStatusCode() == 200) {
				String result = EntityUtils.toString(response.getEntity(), "UTF-8");
				handler.post(new HttpResultRunnable(this, result));
			} else {
				handler.post(new HttpErrorRunnable(this));
			}
		} catch (Exception e) {
			// Timeouts, bad URLs and encoding errors all end in the same error callback as a
			// non-200 status.
			e.printStackTrace();
			handler.post(new HttpErrorRunnable(this));
		}
	}
}
