package com.ixvetor.rookie.app.remote;

import android.content.Context;

import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.ixvetor.rookie.app.AppContext;
import com.ixvetor.rookie.app.util.Md5Util;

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
						com.lidroid.xutils.c httpUtils = new com.lidroid.xutils.c();
						
						long timeStamp = 0;
						StringBuffer sbFront = new StringBuffer();
						
						timeStamp = System.currentTimeMillis();
						sbFront.append("job=").append("score_use_history").append("&time=").append(timeStamp).append("&version=").append("2.6");
						
						com.lidroid.xutils.http.d params = new com.lidroid.xutils.http.d();
						params.a("job", "score_use_history");
						params.a("loginname", this.appContext.getAgentName());
						params.a("loginpwd", this.appContext.payStatus);
						params.a("deivcename", "android");
						params.a("page", page);
						params.a("time", "" + timeStamp);
						params.a("version", "2.6");

						params.a("key", Md5Util.toMd5(sbFront.toString()));

						
						httpUtils.a(HttpMethod.POST, "https://api.delivery.example/http/?reqfrom=ANDROID", params,
								new PointRecordCallback(this));
					}
					
					/** 说明:是否显示加载对话框 */
					public final void setShowLoading(boolean showLoading) {
						this.showLoading = showLoading;
					}
}
