/*
 * Sends a signed request that moves the logged-in account from an old mobile number to a new one
 * after SMS verification. HttpTask does the transfer, and MobileChangeCallback, which also
 * receives the new number, handles the reply.
 */
package com.ixvetor.rookie.app.remote;

import android.content.Context;

import com.ixvetor.rookie.app.AppContext;
import com.ixvetor.rookie.app.util.Md5Util;
import com.ixvetor.rookie.app.util.MessageUtil;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 用于更换手机号的业务处理
 * 
 */
public final class MobileChanger {

	AppContext appContext;
	Context context;
	private boolean showLoading = true;

	public MobileChanger(Context context) {
		this.context = context;
		this.appContext = (AppContext) context.getApplicationContext();
	}

	/**
	 * 绑定手机号主方法
	 * 
	 * @param oldMobile
	 *            旧的手机号
	 * @param newMobile
	 *            新的手机号
	 * @param verifyCode
	 *            短信验证码
	 * @param password
	 *            登录密码
	 */
	public final void changeMobile(String oldMobile, String newMobile,
			String verifyCode, String password) {
		// The dialog opens before the request is built, and nothing in this method closes it.
		MessageUtil.showLoadingDialog(context, "绑定中...", true);
		HttpTask task = new HttpTask();
		task.setUrl("https://orders.shop.example/http/?reqfrom=ANDROID");
		// This one time value feeds both the signed string and the time parameter.
		long time = System.currentTimeMillis();

		StringBuffer sb = new StringBuffer();
		sb.append("job=change_mobile");
		sb.append("&time=" + time);
		sb.append("&version=2.6");
		// The password is sent as its MD5 digest, while the key signs only job, time and version.
		// For example, with time 1000 the key is the MD5 of
		// "job=change_mobile&time=1000&version=2.6".
		NameValuePair[] pairs = {
				new BasicNameValuePair("job", "change_mobile"),
				new BasicNameValuePair("loginname", appContext.getLoginName()),
				new BasicNameValuePair("loginpwd", Md5Util.toMd5(password)),
				new BasicNameValuePair("mobile_old", oldMobile),
				new BasicNameValuePair("mobile_new", newMobile),
				new BasicNameValuePair("verifycode", verifyCode),
				new BasicNameValuePair("time", time + ""),
				new BasicNameValuePair("version", "2.6"),
				new BasicNameValuePair("key", Md5Util.toMd5(sb.toString())) };
		task.setParams(pairs);
		task.setListener(new MobileChangeCallback(this, newMobile));
		task.start();
	}
}
