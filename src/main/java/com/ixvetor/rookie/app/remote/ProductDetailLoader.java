/*
 * Sends a signed getcontent request for one product id through xUtils. ProductDetailHandler
 * delivers the parsed detail to the callback set by setCallback. The handler reads showLoading
 * when the request starts, so disableLoading must be called first to suppress the dialog.
 */
package com.ixvetor.rookie.app.remote;

import android.content.Context;

import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.ixvetor.rookie.app.AppContext;
import com.ixvetor.rookie.app.util.Md5Util;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;

public final class ProductDetailLoader {

	/**
	 * 控制加载状态显示或者隐藏的标志量
	 */
				boolean showLoading = true;
				
				Context context;
				private AppContext appContext;
				
				ProductDetailCallback callback;
				 
				public ProductDetailLoader(Context context){
					this.context = context;
					// Throws ClassCastException at construction if the application context is not
					// an AppContext.
					this.appContext = ((AppContext)(context.getApplicationContext()));
					}
				 public final void disableLoading(){
					 this.showLoading = false;
				 }
				 public final void setCallback(ProductDetailCallback callback){
					 this.callback = callback;
				 }
				 
				 public final void requestProductDetail(String foodId){
					 long timeStamp = 0;
					 StringBuffer sbFront = new StringBuffer();
					
					 timeStamp = System.currentTimeMillis();
					 // The key input is job, time and version, e.g.
					 // "job=getcontent&time=123&version=2.6". The id is sent but not hashed.
					 sbFront.append("job=").append("getcontent").append("&time=").append(timeStamp).append("&version=").append("2.6");

					 RequestParams params = new RequestParams();
					 params.addBodyParameter("job", "getcontent");
					 params.addBodyParameter("id", foodId);
					 params.addBodyParameter("time", "" + timeStamp);
					 params.addBodyParameter("version", "2.6");

					 params.addBodyParameter("key", Md5Util.toMd5(sbFront.toString()));

					 HttpUtils httpUtils = new HttpUtils();
					 // A new HttpUtils instance and handler are created for each request.
					 httpUtils.send(HttpMethod.POST, "http://api.delivery.example/http/?reqfrom=ANDROID", params, new ProductDetailHandler(this));
				}
}
