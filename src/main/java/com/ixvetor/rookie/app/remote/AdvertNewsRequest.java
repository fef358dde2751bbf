/*
 * Builds and sends the signed POST for the "advert_index_news" job. It holds the context,
 * application object and listener that AdvertNewsCallback reads when the reply arrives, so call
 * setListener before loadAdvertNews to get results.
 */
package com.ixvetor.rookie.app.remote;

import android.content.Context;

import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.ixvetor.rookie.app.AppContext;
import com.ixvetor.rookie.app.util.Md5Util;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;

public final class AdvertNewsRequest {
	
	Context context;
	
	AdvertNewsListener listener;
	
	AppContext app;
	
	private boolean autoRefresh = true;
	
	public AdvertNewsRequest(Context context){
		this.context = context;
		// The cast throws ClassCastException if the application object is not an AppContext.
		app = (AppContext)context.getApplicationContext();
	}
	
	public void loadAdvertNews(){
		final String url = "http://api.delivery.example/http/?reqfrom=ANDROID";
		final String job = "advert_index_news";
		final String version = "2.6";
		long time = System.currentTimeMillis();
		// The key is the MD5 of "job=<job>&time=<time>&version=<version>". It uses the same time
		// value that is sent as the "time" field, so both must come from this one
		// currentTimeMillis call.
		StringBuffer sb = new StringBuffer("job=").append(job).append("&time=").append(time).append("&version=").append(version);
		RequestParams params = new RequestParams();
		params.addBodyParameter("job", job);
		params.addBodyParameter("time", time+"");
		params.addBodyParameter("version", version);
		params.addBodyParameter("key", Md5Util.toMd5(sb.toString()));
		new HttpUtils().send(HttpMethod.POST, url, params, new AdvertNewsCallback(this));
	}
	
	/**
	 * 设置监听器.
	 * @param listener 监听器.
	 */
	public void setListener(AdvertNewsListener listener){
		this.listener = listener;
	}

}
