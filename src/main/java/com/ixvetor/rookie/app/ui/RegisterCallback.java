/*
 * After the Weixin bind succeeds, logs in with the returned account through LoginSubmitter.
 * RegisterLoginCallback receives the login outcome and gets the same name and password so it can
 * save them once login works.
 */
package com.ixvetor.rookie.app.ui;

import com.ixvetor.rookie.app.remote.LoginSubmitter;
import com.ixvetor.rookie.app.remote.WeixinBindListener;

/**
 * 微信绑定成功: 先用返回的账号登录, 登录后再保存
 */
final class RegisterCallback implements WeixinBindListener {
	final WeiXinRegistActivity activity;

	RegisterCallback(WeiXinRegistActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onBound(String loginName, String loginPwd) {
		LoginSubmitter submitter = new LoginSubmitter(activity);
		submitter.setCallback(new RegisterLoginCallback(this, loginName, loginPwd));
		submitter.login(loginName, loginPwd);
	}
}
