/*
 * Posts a signed getlist_hot request for one kid through xUtils HttpUtils. HotFoodHandler parses
 * the reply and passes it to the callback set through setCallback.
 */
package com.ixvetor.rookie.app.remote;

import android.content.Context;

import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.ixvetor.rookie.app.AppContext;
import com.ixvetor.rookie.app.util.Md5Util;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;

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
	public final void requestHotFood(String kid) 
	{
		
		
		long timeStamp = 0;
		StringBuffer sbFront = new StringBuffer();

		timeStamp = System.currentTimeMillis();
		// The MD5 input covers job, time and version, e.g. "job=getlist_hot&time=123&version=2.6".
		// kid is sent but is not part of the key, and the same timeStamp must go into both.
		sbFront.append("job=").append("getlist_hot").append("&time=").append(timeStamp).append("&version=").append("2.6");
		
		RequestParams params = new RequestParams();
		params.addBodyParameter("job", "getlist_hot");
		params.addBodyParameter("kid", kid);
		params.addBodyParameter("time", "" + timeStamp);
		params.addBodyParameter("version", "2.6");

		params.addBodyParameter("key", Md5Util.toMd5(sbFront.toString()));

		// A new HttpUtils instance and handler are created per call. Nothing here shows a loading
		// dialog.
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.send(HttpMethod.POST, "http://api.delivery.example/http/?reqfrom=ANDROID", params,
				new HotFoodHandler(this));
	}

}
