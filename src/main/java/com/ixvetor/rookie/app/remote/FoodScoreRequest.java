/*
 * Sends the signed "food_score_show" POST for one item id. It keeps the context, listener and
 * loading flag that FoodScoreCallback reads during and after the call.
 */
package com.ixvetor.rookie.app.remote;

import android.content.Context;

import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.ixvetor.rookie.app.util.Md5Util;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;

public final class FoodScoreRequest {
	
	Context context;
	
	FoodScoreListener listener;
	
	/**
	 * Read by FoodScoreCallback.onStart to decide whether to show the loading dialog. It starts
	 * true.
	 */
	boolean loading = true;
	
	public FoodScoreRequest(Context context){
		this.context = context;
	}
	
	public void enableLoading(){
		loading = true;
	}
	
	public void setListener(FoodScoreListener listener){
		this.listener = listener;
	}
	
	public void loadFoodScore(String id){
		final String url = "http://api.delivery.example/http/?reqfrom=ANDROID";
		final String job = "food_score_show";
		long time = System.currentTimeMillis();
		// Only job, time and version are signed; the id is sent but not covered by the key.
		StringBuffer sb = new StringBuffer("job=").append(job).append("&time=").append(time).append("&version=")
				.append("2.6");
		RequestParams params = new RequestParams();
		params.addBodyParameter("job", job);
		// The id is passed through as given.
		params.addBodyParameter("id", id);
		params.addBodyParameter("time", time+"");
		params.addBodyParameter("version", "2.6");
		params.addBodyParameter("key", Md5Util.toMd5(sb.toString()));
		new HttpUtils().send(HttpMethod.POST, url, params, new FoodScoreCallback(this));
	}

}
