/*
 * Posts a signed get_coupon request carrying the logged-in user's name and password from
 * AppContext. It hands the reply to CouponCallback, which reads this object's context, listener
 * and showLoading.
 */
package com.ixvetor.rookie.app.remote;

import android.content.Context;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.http.RequestParams;
import com.ixvetor.rookie.app.AppContext;
import com.ixvetor.rookie.app.util.Md5Util;

public final class CouponRequester {
	Context context;
	CouponListener listener;
	boolean showLoading = true;
	private AppContext appContext;

	public CouponRequester(Context context) {
		this.context = context;
		// The application object must be an AppContext; otherwise this cast throws and
		// construction fails.
		this.appContext = (AppContext) context.getApplicationContext();
	}

	public void fetchCoupons() {

		long time = System.currentTimeMillis();
		// The signature covers only job, time and version; loginname and loginpwd are sent but not
		// signed. For example, time 1000 signs "job=get_coupon&time=1000&version=2.6".
		StringBuffer sb = new StringBuffer("job=");
		sb.append("get_coupon")
				.append("&time=")
				.append(time)
				.append("&version=")
				.append("2.6");
		RequestParams params = new RequestParams();
		// 添加请求参数
		params.addBodyParameter("job", "get_coupon");
		params.addBodyParameter("loginname", appContext.getLoginName());
		params.addBodyParameter("loginpwd", appContext.loginPwd);
		params.addBodyParameter("time", "" + time);
		params.addBodyParameter("version", "2.6");
		params.addBodyParameter("key", Md5Util.toMd5(sb.toString()));
		HttpUtils http = new HttpUtils();
		http.send(HttpRequest.HttpMethod.POST, "https://api.delivery.example/http/?reqfrom=ANDROID", params,
				new CouponCallback(this));
	}

	public void setListener(CouponListener listener) {
		this.listener = listener;
	}

	public void setShowLoading(boolean showLoading) {
		this.showLoading = showLoading;
	}
}
