/*
 * Sends the signed "get_paytype_youhui" request through an HttpTask, including the login name and
 * password taken from AppContext. It keeps app and listener for PayTypeCallback to use when the
 * reply arrives.
 */
package com.ixvetor.rookie.app.remote;

import android.content.Context;

import com.ixvetor.rookie.app.AppContext;
import com.ixvetor.rookie.app.util.Md5Util;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public final class PayTypeRequest {
	
	Context context;
	
	AppContext app;
	
	PayTypeListener listener;
	
	private boolean loading = true;
	
	public PayTypeRequest(Context context){
		this.context = context;
		app = (AppContext)context.getApplicationContext();
	}
	
	public void loadPayTypes(){
		HttpTask task = new HttpTask();
		task.setUrl("https://api.delivery.example/http/?reqfrom=ANDROID");
		//job get_paytype_youhui 签名.
		String job = "get_paytype_youhui";
		long time = System.currentTimeMillis();
		StringBuffer sb = new StringBuffer();
		sb.append("job=").append(job).append("&time=").append(time)
		         .append("&version=").append("2.6");
		NameValuePair jobPair = new BasicNameValuePair("job", job);
		// Login name and password are read from the application object at call time.
		NameValuePair logName = new BasicNameValuePair("loginname", app.getLoginName());
		NameValuePair logPwd = new BasicNameValuePair("loginpwd", app.loginPwd);
		NameValuePair timePair = new BasicNameValuePair("time", time+"");
		NameValuePair version = new BasicNameValuePair("version", "2.6");
		// The key covers only job, time and version, not the login fields.
		NameValuePair key = new BasicNameValuePair("key", Md5Util.toMd5(sb.toString()));
		task.setParams(new NameValuePair[]{jobPair, logName, logPwd, timePair, version, key});
		task.setListener(new PayTypeCallback(this));
		task.start();
	}
	
	public void setListener(PayTypeListener listener){
		this.listener = listener;
	}

}
