package com.ixvetor.rookie.app.remote;

import android.content.Context;

import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.ixvetor.rookie.app.AppContext;
import com.ixvetor.rookie.app.util.Md5Util;

/**
 * 用于删除订单参数
 * 
 */
public final class DeleteOrderRequest {

	private AppContext appContext;
	DeleteOrderListener listener;
	Context context;
	boolean showProgress = false;

	public DeleteOrderRequest(Context context) {
		this.context = context;
		this.appContext = (AppContext) context.getApplicationContext();
	}

	public final void setListener(DeleteOrderListener listener) {
		this.listener = listener;
	}

	public final void deleteOrder(String orderNo) {
		HttpTask task = new HttpTask();
		task.setUrl("https://orders.shop.example/http/?reqfrom=ANDROID");
		long time = System.currentTimeMillis();
		StringBuffer sb = new StringBuffer();
		sb.append("job=order_food_del");
		sb.append("&time=" + time);
		sb.append("&version=2.6");

		com.lidroid.xutils.http.d params = new com.lidroid.xutils.http.d();
		params.a("job", "order_food_del");
		params.a("loginname", appContext.getAgentName());
		params.a("loginpwd", appContext.payStatus);
		params.a("ordername", orderNo);
		params.a("time", time + "");
		params.a("version", "2.6");
		params.a("key", Md5Util.toMd5(sb.toString()));

		com.lidroid.xutils.c httpUtils =new com.lidroid.xutils.c ();
		httpUtils.a(HttpMethod.POST, "https://orders.shop.example/http/?reqfrom=ANDROID", params,
                new DeleteOrderCallback(this));
	}
}
