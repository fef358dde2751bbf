package com.ixvetor.rookie.app.remote;

import android.content.Context;

import com.lidroid.xutils.c;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.http.d;
import com.ixvetor.rookie.app.AppContext;
import com.ixvetor.rookie.app.util.Md5Util;

public final class UnratedOrderRequester {
	Context context;
	UnratedOrderListener callback;
	boolean showLoading = true;
	private AppContext appContext;

	public UnratedOrderRequester(Context context) {
		this.context = context;
		this.appContext = (AppContext) context.getApplicationContext();
	}

	public void setCallback(UnratedOrderListener callback) {
		this.callback = callback;
	}
	
	public void fetchUnratedOrders(String lastId,
			String timeSlot) {

		long time = System.currentTimeMillis();
		StringBuffer sb = new StringBuffer("job=");
		sb.append("order_food_noscore")
				.append("&time=")
				.append(time)
				.append("&version=")
				.append("2.6");
		d params = new d();
		// 添加请求参数
		params.a("job", "order_food_noscore");
		params.a("loginname", appContext.getAgentName());
		params.a("loginpwd", appContext.payStatus);
		params.a("timesolt", timeSlot);
		params.a("lastid", lastId);
		params.a("time", "" + time);
		params.a("version", "2.6");
		params.a("key", Md5Util.toMd5(sb.toString()));
		c http = new c();
		http.a(HttpRequest.HttpMethod.POST, "https://api.delivery.example/http/?reqfrom=ANDROID", params,
				new UnratedOrderCallback(this));
	}

	public void setShowLoading(boolean showLoading) {
		this.showLoading = showLoading;
	}
}
