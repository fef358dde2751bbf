package com.ixvetor.rookie.app.remote;

import android.content.Context;

import com.lidroid.xutils.c;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.http.d;
import com.ixvetor.rookie.app.AppContext;
import com.ixvetor.rookie.app.util.Md5Util;

public final class CouponRequester {
	Context context;
	CouponListener listener;
	boolean showLoading = true;
	private AppContext appContext;

	public CouponRequester(Context context) {
		this.context = context;
		this.appContext = (AppContext) context.getApplicationContext();
	}

	public void fetchCoupons() {

		long time = System.currentTimeMillis();
		StringBuffer sb = new StringBuffer("job=");
		sb.append("get_coupon")
				.append("&time=")
				.append(time)
				.append("&version=")
				.append("2.6");
		d params = new d();
		// 添加请求参数
		params.a("job", "get_coupon");
		params.a("loginname", appContext.getAgentName());
		params.a("loginpwd", appContext.payStatus);
		params.a("time", "" + time);
		params.a("version", "2.6");
		params.a("key", Md5Util.toMd5(sb.toString()));
		c http = new c();
		http.a(HttpRequest.HttpMethod.POST, "https://api.delivery.example/http/?reqfrom=ANDROID", params,
				new CouponCallback(this));
	}

	public void setListener(CouponListener listener) {
		this.listener = listener;
	}

	public void setShowLoading(boolean showLoading) {
		this.showLoading = showLoading;
	}
}
