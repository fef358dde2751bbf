/*
 * Runs after the post-binding login succeeds. It stores the credentials, picks the next screen
 * from CartState.count, then finishes the login, cart and registration screens.
 */
package com.ixvetor.rookie.app.ui;

import android.content.Intent;

import com.ixvetor.rookie.app.ActivityStack;
import com.ixvetor.rookie.app.bean.CartState;
import com.ixvetor.rookie.app.remote.LoginListener;
import com.ixvetor.rookie.app.util.ActivityUtil;

/**
 * 微信绑定后登录成功: 保存登录信息, 回到购物车或主界面
 */
final class RegisterLoginCallback implements LoginListener {
	final RegisterCallback callback;
	private final String loginName;
	private final String loginPwd;

	RegisterLoginCallback(RegisterCallback callback, String loginName, String loginPwd) {
		this.callback = callback;
		this.loginName = loginName;
		this.loginPwd = loginPwd;
	}

	@Override
	public final void onSuccess() {
		WeiXinRegistActivity activity = callback.activity;
		activity.saveLoginInfo(loginName, loginPwd);
		// 同微信登录成功(WxLoginCallback): 2 回购物车, 3 回主界面
		ActivityStack.finishActivity(SecondActivity.class);
		// Any count other than 2 or 3 starts no new screen, but the finish calls below still run.
		if (2 == CartState.count) {
			ActivityUtil.startActivity(activity, GouWuCheActivity.class);
		} else if (3 == CartState.count) {
			activity.startActivity(new Intent(activity, SecondActivity.class));
		}
		ActivityStack.finishActivity(LoginActivity.class);
		ActivityStack.finishActivity(GouWuCheActivity.class);
		activity.finish();
	}
}
