package com.ixvetor.rookie.app.remote;

import android.content.Context;

import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.ixvetor.rookie.app.AppContext;
import com.ixvetor.rookie.app.util.Md5Util;

public final class HotFoodLoader {


	/**
	 * 说明:UI层回调方法.
	 */
	HotFoodCallback callback;

	Context context;
	private AppContext appContext;
	private boolean showLoading = false;
	
	public HotFoodLoader(Context context) {
		this.context = context;
		this.appContext = ((AppContext) (context.getApplicationContext()));
	}


	/** 说明:设置回调 */
	public final void setCallback(HotFoodCallback callback) {
		this.callback = callback;
	}
	
	
	/**
	*功能: 发送请求
	*/
	public final void requestHotFood(String type) 
	{
		
		
		long timeStamp = 0;
		StringBuffer sbFront = new StringBuffer();

		timeStamp = System.currentTimeMillis();
		sbFront.append("job=").append("getlist_hot").append("&time=").append(timeStamp).append("&version=").append("2.6");
		
		com.lidroid.xutils.http.d params = new com.lidroid.xutils.http.d();
		params.a("job", "getlist_hot");
		params.a("kid", type);
		params.a("time", "" + timeStamp);
		params.a("version", "2.6");

		params.a("key", Md5Util.toMd5(sbFront.toString()));

		com.lidroid.xutils.c httpUtils = new com.lidroid.xutils.c();
		httpUtils.a(HttpMethod.POST, "http://api.delivery.example/http/?reqfrom=ANDROID", params,
				new HotFoodHandler(this));
	}

}
