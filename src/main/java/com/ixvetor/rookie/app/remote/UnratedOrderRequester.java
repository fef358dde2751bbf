/*
 * Posts a signed order_food_noscore request for one page of the logged-in user's unrated orders.
 * It hands the reply to UnratedOrderCallback, which reads context, callback and showLoading from
 * this object.
 */
package com.ixvetor.rookie.app.remote;

import android.content.Context;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.http.RequestParams;
import com.ixvetor.rookie.app.AppContext;
import com.ixvetor.rookie.app.util.Md5Util;

public final class UnratedOrderRequester {
	Context context;
	UnratedOrderListener callback;
	boolean showLoading = true;
	private AppContext appContext;

	public UnratedOrderRequester(Context context) {
		this.context = context;
		// Construction throws unless the application object is an AppContext.
		this.appContext = (AppContext) context.getApplicationContext();
	}

	public void setCallback(UnratedOrderListener callback) {
		this.callback = callback;
	}
	
	/**
	 * lastId and timeSlot are sent unchanged as lastid and timesolt. Neither enters the signed
	 * string, so e.g. time 1000 always signs "job=order_food_noscore&time=1000&version=2.6".
	 */
	public void fetchUnratedOrders(String lastId,
			String timeSlot) {

		long time = System.currentTimeMillis();
		StringBuffer sb = new StringBuffer("job=");
		sb.append("order_food_noscore")
				.append("&time=")
				.append(time)
				.append("&version=")
				.append("2.6");
		RequestParams params = new RequestParams();
		// 添加请求参数
		params.addBodyParameter("job", "order_food_noscore");
		params.addBodyParameter("loginname", appContext.getLoginName());
		params.addBodyParameter("loginpwd", appContext.loginPwd);
		params.addBodyParameter("timesolt", timeSlot);
		params.addBodyParameter("lastid", lastId);
		params.addBodyParameter("time", "" + time);
		params.addBodyParameter("version", "2.6");
		params.addBodyParameter("key", Md5Util.toMd5(sb.toString()));
		HttpUtils http = new HttpUtils();
		http.send(HttpRequest.HttpMethod.POST, "https://api.delivery.example/http/?reqfrom=ANDROID", params,
				new UnratedOrderCallback(this));
	}

	/**
	 * The flag is read in the callback's onStart, so it must be set before fetchUnratedOrders.
	 */
	public void setShowLoading(boolean showLoading) {
		this.showLoading = showLoading;
	}
}
