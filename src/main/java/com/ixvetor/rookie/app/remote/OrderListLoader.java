package com.ixvetor.rookie.app.remote;

import android.content.Context;

import com.lidroid.xutils.http.client.HttpRequest;
import com.ixvetor.rookie.app.AppContext;
import com.ixvetor.rookie.app.util.Md5Util;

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
		appContext = (AppContext) context.getApplicationContext();
	}

	public void setListener(OrderListListener listener) {
		this.listener = listener;
	}

	public void loadOrders(String lastOrderName, String state) {
		long currentTime = System.currentTimeMillis();
		StringBuffer unescapeBuffer = new StringBuffer();
		unescapeBuffer.append("job=" + "order_food").append(
				"&time=" + currentTime);
		unescapeBuffer.append("&version=" + "2.6");
		com.lidroid.xutils.http.d args = new com.lidroid.xutils.http.d();
		args.a("job", "order_food");
		args.a("loginname", appContext.getLoginUser()
				.getAgentname());
		args.a("loginpwd",
				appContext.payStatus);
		args.a("timesolt", state);
		args.a("nopay", "");
		args.a("lastordername", lastOrderName);
		args.a("time", currentTime + "");
		args.a("version", "2.6");
		args.a("key", Md5Util.toMd5(unescapeBuffer.toString()));
		com.lidroid.xutils.c httpUtils = new com.lidroid.xutils.c();
		OrderListCallback callback = new OrderListCallback(this);
		httpUtils.a(HttpRequest.HttpMethod.POST,
				"https://api.deliveryhelper.example/http/?reqfrom=ANDROID", args, callback);
	}

	public void setShowLoading(boolean show) {
		this.showLoading = show;
	}

}
