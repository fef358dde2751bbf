/*
 * Cancels one order by sending a signed request through an HttpTask, with OrderCancelCallback
 * reading the reply. The key is the MD5 of job, time and version text, built from the same millis
 * reading as the time field, and the order id travels as ordername. The context must be an
 * Activity because the callback casts it to one.
 */
package com.ixvetor.rookie.app.remote;

import android.content.Context;

import com.ixvetor.rookie.app.AppContext;
import com.ixvetor.rookie.app.util.MessageUtil;
import com.ixvetor.rookie.app.util.Md5Util;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public final class OrderCanceller {
	Context context;
	
	private boolean showProgress=false;
	
	ActionListener listener;

	private AppContext appContext;


	public OrderCanceller(Context context) {
		this.context = context;

		appContext = (AppContext) context.getApplicationContext();
	}
	
	public final void setListener(ActionListener listener){
		this.listener = listener;
	}

	public final void cancelOrder(String orderid) {
		if (showProgress) {
			MessageUtil.showToast(context, "提交中...", 1000);
		}

		HttpTask httptask = new HttpTask();
		httptask.setUrl("https://api.shopapp.example/http/?reqfrom=ANDROID");

		long timemillis = System.currentTimeMillis();
		String version = "2.6";

		// Example: at millis 1000 this hashes job=order_food_cancel&time=1000&version=2.6, using
		// the literal 2.6 rather than the version variable.
		StringBuffer keyBuffer = new StringBuffer().append("job=").append("order_food_cancel")
				.append("&").append("time=").append(timemillis)
				.append("&").append("version=").append("2.6");

		NameValuePair[] params = {
				new BasicNameValuePair("job", "order_food_cancel"),
				new BasicNameValuePair("loginname",appContext.getLoginName()),
				new BasicNameValuePair("loginpwd", appContext.loginPwd),
				new BasicNameValuePair("ordername", orderid),
				new BasicNameValuePair("time", timemillis + ""),
				new BasicNameValuePair("version", version),
				new BasicNameValuePair("key",Md5Util.toMd5(keyBuffer.toString())) };

		httptask.setParams(params);
		httptask.setCallback(new OrderCancelCallback(this));

		httptask.start();
	}
}
