/*
 * Requests one page of score_use_history for the logged-in user, building its parameters and key
 * the same way as the score_history request. The reply goes to a PointRecordCallback created with
 * this loader. callback holds a PointRecordListener set through setCallback, and showLoading can
 * be changed with setShowLoading.
 */
package com.ixvetor.rookie.app.remote;

import android.content.Context;

import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.ixvetor.rookie.app.AppContext;
import com.ixvetor.rookie.app.util.Md5Util;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;

public final class ScoreUseHistoryLoader {
	/**
	 * 说明:是否显示加载对话框
	 */
				boolean showLoading = true;
	
				/**
				 * 说明:UI层回调方法.
				 */
				PointRecordListener callback;
				
				Context context;
				private AppContext appContext;
				 
				public ScoreUseHistoryLoader(Context context){
					this.context = context;
					// Construction throws ClassCastException unless the application context is an
					// AppContext.
					this.appContext = ((AppContext)(context.getApplicationContext()));
					}
				 
				/** 说明:设置回调 */
				 public final void setCallback(PointRecordListener callback){
					 this.callback = callback;
				 }
				 
				 /**
					*功能: 发送请求
					*/
					public final void requestScoreUseHistory(String page) 
					{
						HttpUtils httpUtils = new HttpUtils();
						
						long timeStamp = 0;
						StringBuffer sbFront = new StringBuffer();
						
						timeStamp = System.currentTimeMillis();
						// The MD5 input is job, time and version, e.g.
						// "job=score_use_history&time=123&version=2.6". Credentials and page are
						// sent but not hashed.
						sbFront.append("job=").append("score_use_history").append("&time=").append(timeStamp).append("&version=").append("2.6");
						
						RequestParams params = new RequestParams();
						params.addBodyParameter("job", "score_use_history");
						// The login name and loginPwd are read from AppContext on every call.
						params.addBodyParameter("loginname", this.appContext.getLoginName());
						params.addBodyParameter("loginpwd", this.appContext.loginPwd);
						params.addBodyParameter("deivcename", "android");
						params.addBodyParameter("page", page);
						params.addBodyParameter("time", "" + timeStamp);
						params.addBodyParameter("version", "2.6");

						params.addBodyParameter("key", Md5Util.toMd5(sbFront.toString()));

						
						// A new HttpUtils instance and PointRecordCallback are created per
						// request.
						httpUtils.send(HttpMethod.POST, "https://api.delivery.example/http/?reqfrom=ANDROID", params,
								new PointRecordCallback(this));
					}
					
					/** 说明:是否显示加载对话框 */
					public final void setShowLoading(boolean showLoading) {
						this.showLoading = showLoading;
					}
}
