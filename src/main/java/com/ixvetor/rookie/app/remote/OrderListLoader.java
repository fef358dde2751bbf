/*
 * Sends a POST for the order list, carrying the logged-in agent name and AppContext's stored
 * password. The request also carries a key computed as the MD5 of a job, time and version string.
 * The response goes to an OrderListCallback, which reads this loader's package-private fields, so
 * the listener and showLoading must be set before loadOrders.
 */
package com.ixvetor.rookie.app.remote;

import android.content.Context;

import com.lidroid.xutils.http.client.HttpRequest;
import com.ixvetor.rookie.app.AppContext;
import com.ixvetor.rookie.app.util.Md5Util;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;

/**
 * 加载订单列表
 * 
 */
public final class OrderListLoader {

	OrderListListener listener;
	AppContext appContext;
	boolean showLoading = true;;
	Context context;

	public OrderListLoader(Context context) {
		this.context = context;
		// Requires the application object to be an AppContext, or the cast throws.
		appContext = (AppContext) context.getApplicationContext();
	}

	public void setListener(OrderListListener listener) {
		this.listener = listener;
	}

	public void loadOrders(String lastOrderName, String timeSlot) {
		// One timestamp feeds both the hashed string and the time parameter, so the two agree; for
		// time 123 the string is job=order_food&time=123&version=2.6.
		long currentTime = System.currentTimeMillis();
		StringBuffer unescapeBuffer = new StringBuffer();
		unescapeBuffer.append("job=" + "order_food").append(
				"&time=" + currentTime);
		unescapeBuffer.append("&version=" + "2.6");
		RequestParams args = new RequestParams();
		args.addBodyParameter("job", "order_food");
		args.addBodyParameter("loginname", appContext.getLoginUser()
				.getAgentname());
		args.addBodyParameter("loginpwd",
				appContext.loginPwd);
		args.addBodyParameter("timesolt", timeSlot);
		args.addBodyParameter("nopay", "");
		args.addBodyParameter("lastordername", lastOrderName);
		args.addBodyParameter("time", currentTime + "");
		args.addBodyParameter("version", "2.6");
		// Only job, time and version enter the hash, in that order, and their values must match
		// the body parameters.
		args.addBodyParameter("key", Md5Util.toMd5(unescapeBuffer.toString()));
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.send(HttpRequest.HttpMethod.POST,
				"https://api.deliveryhelper.example/http/?reqfrom=ANDROID", args, new OrderListCallback(this));
	}

	public void setShowLoading(boolean show) {
		this.showLoading = show;
	}

}
