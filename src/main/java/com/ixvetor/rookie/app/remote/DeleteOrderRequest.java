/*
 * Builds and sends the signed POST that deletes one order, and leaves the outcome to
 * DeleteOrderCallback. That callback reads context, listener and showProgress back from this
 * object.
 */
package com.ixvetor.rookie.app.remote;

import android.content.Context;

import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.ixvetor.rookie.app.AppContext;
import com.ixvetor.rookie.app.util.Md5Util;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;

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
		// The application object must be an AppContext; otherwise this cast throws
		// ClassCastException.
		this.appContext = (AppContext) context.getApplicationContext();
	}

	public final void setListener(DeleteOrderListener listener) {
		this.listener = listener;
	}

	public final void deleteOrder(String orderNo) {
		// The same timestamp goes into both the signed string and the time parameter. For example,
		// with time 1000 the key is the MD5 of "job=order_food_del&time=1000&version=2.6".
		long time = System.currentTimeMillis();
		StringBuffer sb = new StringBuffer();
		sb.append("job=order_food_del");
		sb.append("&time=" + time);
		sb.append("&version=2.6");

		RequestParams params = new RequestParams();
		params.addBodyParameter("job", "order_food_del");
		params.addBodyParameter("loginname", appContext.getLoginName());
		params.addBodyParameter("loginpwd", appContext.loginPwd);
		params.addBodyParameter("ordername", orderNo);
		params.addBodyParameter("time", time + "");
		params.addBodyParameter("version", "2.6");
		params.addBodyParameter("key", Md5Util.toMd5(sb.toString()));

		HttpUtils httpUtils =new HttpUtils ();
		httpUtils.send(HttpMethod.POST, "https://orders.shop.example/http/?reqfrom=ANDROID", params,
                new DeleteOrderCallback(this));
	}
}
