/*
 * Sends the signed "exchange_gethotlist" request through an HttpTask, with HotExchangeCallback as
 * its result listener. The context kept here must be an Activity because the callback casts it to
 * post toasts.
 */
package com.ixvetor.rookie.app.remote;

import android.content.Context;

import com.ixvetor.rookie.app.AppContext;
import com.ixvetor.rookie.app.util.Md5Util;
import com.ixvetor.rookie.app.util.MessageUtil;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public final class HotExchangeRequest {
	
	Context context;
	
	HotExchangeListener listener;
	
	private AppContext app;
	
	/**
	 * When true, loadHotExchange opens the loading dialog before sending. It starts false.
	 */
	private boolean loading = false;
	
	public HotExchangeRequest(Context activity){
		this.context = activity;
		app = (AppContext)activity.getApplicationContext();
	}
	
	public void loadHotExchange(){
		if(loading){
			MessageUtil.showLoadingDialog(context, "加载中...", true);
		}
		// A new HttpTask is made for every call, so repeated loads send separate requests.
		HttpTask task = new HttpTask();
		task.setUrl("http://api.delivery.example/http/?reqfrom=ANDROID");
		//job exchange_gethotlist 签名.
		String job = "exchange_gethotlist";
		long time = System.currentTimeMillis();
		// The signed string has the form "job=exchange_gethotlist&time=<millis>&version=2.6". The
		// same millis value is sent as "time".
		StringBuffer sb = new StringBuffer();
		sb.append("job=").append(job).append("&time=").append(time)
		         .append("&version=").append("2.6");
		NameValuePair jobPair = new BasicNameValuePair("job", job);
		NameValuePair timePair = new BasicNameValuePair("time", time+"");
		NameValuePair version = new BasicNameValuePair("version", "2.6");
		NameValuePair key = new BasicNameValuePair("key", Md5Util.toMd5(sb.toString()));
		task.setParams(new NameValuePair[]{jobPair, timePair, version, key});
		task.setListener(new HotExchangeCallback(this));
		task.start();
	}
	
	public void setListener(HotExchangeListener listener){
		this.listener = listener;
	}
	
}
