/*
 * Starts an asynchronous request for a password-reset verification code. It shows a loading
 * dialog, builds signed form parameters and hands them to an HttpTask, whose reply goes to
 * ForgetCodeResultHandler. That handler reads this sender's context, which must be an Activity,
 * and its listener when the reply arrives.
 */
package com.ixvetor.rookie.app.remote;

import android.content.Context;

import com.ixvetor.rookie.app.AppContext;
import com.ixvetor.rookie.app.util.MessageUtil;
import com.ixvetor.rookie.app.util.Md5Util;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public final class ForgetCodeSender {

	Context context;
	private AppContext app;

	public ForgetCodeSender(Context c) {
		context = c;
		app = (AppContext) (c.getApplicationContext());
	}

	private boolean showProgress = true;

	ForgetCodeListener listener;

	public final void setListener(ForgetCodeListener l) {
		listener = l;
	}

	public final void sendForgetCode(String loginname) {

		MessageUtil.showLoadingDialog(context, "发送中...", true);
		HttpTask httpTask = new HttpTask();
		httpTask.setUrl("http://service.delivery.example/http/?reqfrom=ANDROID");

		// One timestamp feeds both the key string and the time parameter. For example, time 1000
		// gives job=password_forget_verifycode&time=1000&version=2.6 before Md5Util.toMd5.
		long time = System.currentTimeMillis();

		// request key is derived from job, time and version
		StringBuffer keyBuffer = new StringBuffer("").append("job=")
				.append("password_forget_verifycode").append("&time=")
				.append(time).append("&version=").append("2.6");

		httpTask.setParams(new NameValuePair[] {
				new BasicNameValuePair("job", "password_forget_verifycode"),
				new BasicNameValuePair("loginname", loginname),
				new BasicNameValuePair("time", "" + time),
				new BasicNameValuePair("version", "2.6"),
				new BasicNameValuePair("key", Md5Util.toMd5(keyBuffer
						.toString())) });

		httpTask.setListener(new ForgetCodeResultHandler(this));
		httpTask.start();
	}
}
