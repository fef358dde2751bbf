package com.lidroid.xutils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.view.View;

import com.lidroid.xutils.bitmap.callback.DefaultBitmapLoadCallBack;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 替身 com.lidroid.xutils.BitmapUtils 的一部分：在工作线程上下载并解码一张图片。
 */
final class BitmapLoadTask implements Runnable {
	private final Handler handler;
	private final View view;
	private final String url;
	private final DefaultBitmapLoadCallBack callback;
	private final Object token;

	BitmapLoadTask(Handler handler, View view, String url, DefaultBitmapLoadCallBack callback, Object token) {
		this.handler = handler;
		this.view = view;
		this.url = url;
		this.callback = callback;
		this.token = token;
	}

	@Override
	public void run() {
		Bitmap bitmap = null;
		HttpURLConnection conn = null;
		try {
			// The image is downloaded anew each time and decoded at full size, while xUtils
			// BitmapUtils also keeps a disk cache and scales images to the view.
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(RequestTask.TIMEOUT);
			conn.setReadTimeout(RequestTask.TIMEOUT);
			if (conn.getResponseCode() < 300) {
				InputStream in = conn.getInputStream();
				try {
					ByteArrayOutputStream buffer = new ByteArrayOutputStream();
					byte[] tmp = new byte[8192];
					int n;
					while ((n = in.read(tmp)) != -1) {
						buffer.write(tmp, 0, n);
					}
					byte[] bytes = buffer.toByteArray();
					bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
				} finally {
					in.close();
				}
			}
		} catch (IOException e) {
			bitmap = null;
		} catch (RuntimeException e) {
			bitmap = null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
		handler.post(new BitmapDisplayRunnable(view, url, bitmap, callback, token));
	}
}
