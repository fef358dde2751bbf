package com.lidroid.xutils;

import android.os.Handler;

import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 替身 com.lidroid.xutils.HttpUtils 的一部分：在工作线程上把 url 下载到文件，进度和结果投递回主线程。
 */
final class DownloadTask implements Runnable {
	private final Handler handler;
	private final String url;
	private final String target;
	private final RequestCallBack callback;

	DownloadTask(Handler handler, String url, String target, RequestCallBack callback) {
		this.handler = handler;
		this.url = url;
		this.target = target;
		this.callback = callback;
	}

	@Override
	public void run() {
		HttpURLConnection conn = null;
		File file = new File(target);
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(RequestTask.TIMEOUT);
			conn.setReadTimeout(RequestTask.TIMEOUT);
			int status = conn.getResponseCode();
			if (status >= 300) {
				InputStream err = conn.getErrorStream();
				if (err != null) {
					err.close();
				}
				handler.post(new CallbackRunnable(callback, CallbackRunnable.FAILURE,
						status + " " + conn.getResponseMessage(), 0, 0));
				return;
			}
			long total = conn.getContentLengthLong();
			File dir = file.getParentFile();
			if (dir != null && !dir.exists()) {
				dir.mkdirs();
			}
			InputStream in = conn.getInputStream();
			try {
				OutputStream out = new FileOutputStream(file);
				try {
					byte[] tmp = new byte[8192];
					long current = 0;
					long lastPercent = -1;
					int n;
					while ((n = in.read(tmp)) != -1) {
						out.write(tmp, 0, n);
						current += n;
						// 只在总长已知时报进度，每变一个百分点报一次
						if (total > 0) {
							// Progress is posted once per whole percent of a known length, whereas
							// the xUtils RequestCallBack throttles onLoading by time, once a
							// second by default.
							long percent = 100L * current / total;
							if (percent != lastPercent) {
								lastPercent = percent;
								handler.post(new CallbackRunnable(callback, CallbackRunnable.PROGRESS, null, total,
										current));
							}
						}
					}
				} finally {
					out.close();
				}
			} finally {
				in.close();
			}
			handler.post(new CallbackRunnable(callback, CallbackRunnable.SUCCESS, file, 0, 0));
		} catch (IOException e) {
			handler.post(new CallbackRunnable(callback, CallbackRunnable.FAILURE, RequestTask.messageOf(e), 0, 0));
		} catch (RuntimeException e) {
			handler.post(new CallbackRunnable(callback, CallbackRunnable.FAILURE, RequestTask.messageOf(e), 0, 0));
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
