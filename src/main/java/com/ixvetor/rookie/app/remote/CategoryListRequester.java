/*
 * Posts a signed getlist request for one kid and hands the reply to PreviewMenuCallback, which
 * receives this requester.
 */
package com.ixvetor.rookie.app.remote;

import android.content.Context;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.http.RequestParams;
import com.ixvetor.rookie.app.util.Md5Util;

public final class CategoryListRequester {
	Context context;
	/**
	 * Starts false, and disableLoading sets it to false.
	 */
	boolean showLoading;
	PreviewListener listener;

	public CategoryListRequester(Context context) {
		this.showLoading = false;
		this.context = context;
	}

	public void disableLoading() {
		this.showLoading = false;
	}

	public void setListener(PreviewListener listener) {
		this.listener = listener;
	}

	/**
	 * kid is sent exactly as given, with no check for null or empty.
	 */
	public void requestListByKid(String kid) {

		long time = System.currentTimeMillis();
		// The signed string covers job, time and version only; kid travels in the body but is not
		// part of it, so e.g. time 1000 signs "job=getlist&time=1000&version=2.6" for any kid.
		StringBuffer sb = new StringBuffer("job=");
		sb.append("getlist").append("&time=").append(time)
				.append("&version=").append("2.6");
		RequestParams params = new RequestParams();
		// 添加请求参数
		params.addBodyParameter("job", "getlist");
		params.addBodyParameter("time", "" + time);
		params.addBodyParameter("kid", kid);
		params.addBodyParameter("version", "2.6");
		params.addBodyParameter("key", Md5Util.toMd5(sb.toString()));
		HttpUtils http = new HttpUtils();
		http.send(HttpRequest.HttpMethod.POST, "http://api.delivery.example/http/?reqfrom=ANDROID", params,
				new PreviewMenuCallback(this));
	}
}
