/*
 * Sends the signed "get_recharge_history" POST with the caller's login name, password and lastId,
 * through RechargeHistoryCallback. It keeps the context, listener and loading flag that the
 * callback reads.
 */
package com.ixvetor.rookie.app.remote;

import android.content.Context;

import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.ixvetor.rookie.app.AppContext;
import com.ixvetor.rookie.app.util.Md5Util;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;

public final class RechargeHistoryRequest {
	
	ListResultListener listener;
	
	Context context;
	
	private AppContext app;
	
	/** 是否显示动画 */
	boolean loading = true;
	
	public RechargeHistoryRequest(Context context){
		this.context = context;
		app = (AppContext)context.getApplicationContext();
	}
	
	public void setListener(ListResultListener listener){
		this.listener = listener;
	}
	
	/**
	 * Takes effect only for requests started after this call.
	 */
	public void setLoading(boolean loading){
		this.loading = loading;
	}
	
	public void loadRechargeHistory(String loginName, String loginPwd, String lastId){
		final String url = "https://api.delivery.example/http/?reqfrom=ANDROID";
		final String job = "get_recharge_history";
		long time = System.currentTimeMillis();
		// The key signs only job, time and version. Login fields and lastId are sent unsigned.
		StringBuffer sb = new StringBuffer("job=").append(job).append("&time=").append(time).append("&version=")
				.append("2.6");
		RequestParams params = new RequestParams();
		params.addBodyParameter("job", job);
		params.addBodyParameter("loginname", loginName);
		params.addBodyParameter("loginpwd", loginPwd);
		// Sent as "lastid" exactly as given.
		params.addBodyParameter("lastid", lastId);
		params.addBodyParameter("time", time+"");
		params.addBodyParameter("version", "2.6");
		params.addBodyParameter("key", Md5Util.toMd5(sb.toString()));
		new HttpUtils().send(HttpMethod.POST, url, params, new RechargeHistoryCallback(this));
	}
}
