/*
 * Builds and starts the signed exchange_getlist request for one type. ExchangeListHandler delivers
 * the results to the callback registered beforehand through setCallback.
 */
package com.ixvetor.rookie.app.remote;

import android.content.Context;

import com.ixvetor.rookie.app.util.Md5Util;
import com.ixvetor.rookie.app.util.MessageUtil;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public final class ExchangeListLoader {

	/**
	 * 说明:是否显示加载对话框
	 */
	private boolean showLoading = true;

	/**
	 * 说明:UI层回调方法.
	 */
	ExchangeListCallback callback;

	Context context;

	public ExchangeListLoader(Context context) {
		this.context = context;
	}

	/**
	 * 说明:设置回调
	 */
	public final void setCallback(ExchangeListCallback callback) {
		this.callback = callback;
	}

	public final void requestExchangeList(String type) {
		// showLoading has no setter and stays true, so the dialog always shows; the handler
		// dismisses it.
		if (showLoading)
			MessageUtil.showLoadingDialog(context, "加载中...", true);

		HttpTask httpTask = new HttpTask();
		httpTask.setUrl("http://api.delivery.example/http/?reqfrom=ANDROID");
		long timeStamp = 0;
		StringBuffer sbFront = new StringBuffer();

		timeStamp = System.currentTimeMillis();
		// The key is the MD5 of job, time and version only, e.g.
		// "job=exchange_getlist&time=123&version=2.6". type is not hashed, and the same timeStamp
		// must go into both the key and the time parameter.
		sbFront.append("job=").append("exchange_getlist").append("&time=")
				.append(timeStamp).append("&version=").append("2.6");

		NameValuePair[] params = new NameValuePair[] {
				new BasicNameValuePair("job", "exchange_getlist"),
				new BasicNameValuePair("time", "" + timeStamp),
				new BasicNameValuePair("type", type),
				new BasicNameValuePair("version", "2.6"),
				new BasicNameValuePair("key", Md5Util.toMd5(sbFront.toString())) };
		httpTask.setParams(params);
		// A fresh handler is created per request, so overlapping requests all report to the same
		// callback.
		httpTask.setListener(new ExchangeListHandler(this));
		httpTask.start();
	}
}
