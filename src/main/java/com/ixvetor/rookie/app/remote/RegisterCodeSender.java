/*
 * Requests a registration verification code for a mobile number. It optionally shows a loading
 * dialog, signs the request and runs it on an HttpTask whose reply goes to
 * RegisterCodeResultHandler. That handler reads the context, which must be an Activity, and the
 * listener when the reply arrives.
 */
package com.ixvetor.rookie.app.remote;

import android.content.Context;

import com.ixvetor.rookie.app.AppContext;
import com.ixvetor.rookie.app.util.MessageUtil;
import com.ixvetor.rookie.app.util.Md5Util;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public final class RegisterCodeSender {

	Context context;
	private AppContext app;

	public RegisterCodeSender(Context c) {
		context = c;
		app = (AppContext) (c.getApplicationContext());
	}

	private boolean showProgress = true;

	RegisterCodeListener listener;

	public final void setListener(RegisterCodeListener l) {
		listener = l;
	}

	public final void sendRegisterCode(String mobile) {

		// showProgress starts true, and the handler dismisses the loading dialog on every outcome.
		if (this.showProgress) {
			MessageUtil.showLoadingDialog(context, "发送中...", true);
		}

		HttpTask httpTask = new HttpTask();
		httpTask.setUrl("http://service.delivery.example/http/?reqfrom=ANDROID");

		// For example, time 1000 gives the key input
		// job=registration_verifycode&time=1000&version=2.6.
		long time = System.currentTimeMillis();

		// request key is derived from job, time and version
		StringBuffer keyBuffer = new StringBuffer("").append("job=")
				.append("registration_verifycode").append("&time=")
				.append(time).append("&version=").append("2.6");

		httpTask.setParams(new NameValuePair[] {
				new BasicNameValuePair("job", "registration_verifycode"),
				new BasicNameValuePair("mobile", mobile),
				new BasicNameValuePair("time", "" + time),
				new BasicNameValuePair("version", "2.6"),
				new BasicNameValuePair("key", Md5Util.toMd5(keyBuffer
						.toString())) });

		httpTask.setListener(new RegisterCodeResultHandler(this));
		httpTask.start();
	}
}
