package com.ixvetor.rookie.app.remote;

import android.content.Context;

import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.ixvetor.rookie.app.AppContext;
import com.ixvetor.rookie.app.util.Md5Util;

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
	
	public void setLoading(boolean loading){
		this.loading = loading;
	}
	
	public void loadRechargeHistory(String loginName, String loginPwd, String lastId){
		final String url = "https://api.delivery.example/http/?reqfrom=ANDROID";
		final String job = "get_recharge_history";
		long time = System.currentTimeMillis();
		StringBuffer sb = new StringBuffer("job=").append(job).append("&time=").append(time).append("&version=")
				.append("2.6");
		com.lidroid.xutils.http.d params = new com.lidroid.xutils.http.d();
		params.a("job", job);
		params.a("loginname", loginName);
		params.a("loginpwd", loginPwd);
		params.a("lastid", lastId);
		params.a("time", time+"");
		params.a("version", "2.6");
		params.a("key", Md5Util.toMd5(sb.toString()));
		new com.lidroid.xutils.c().a(HttpMethod.POST, url, params, new RechargeHistoryCallback(this));
	}
}
