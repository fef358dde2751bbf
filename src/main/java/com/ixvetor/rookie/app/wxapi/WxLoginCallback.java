/*
 * Receives the outcome of WeixinLoginHelper's login for WXEntryActivity, and each of the four
 * outcomes ends by finishing that activity. A request to bind forwards the info string to the
 * registration screen. On success it closes SecondActivity, LoginActivity and GouWuCheActivity,
 * and may first open a screen chosen by CartState.count.
 */
package com.ixvetor.rookie.app.wxapi;

import android.content.Intent;

import com.ixvetor.rookie.app.ActivityStack;
import com.ixvetor.rookie.app.bean.CartState;
import com.ixvetor.rookie.app.remote.WeixinLoginListener;
import com.ixvetor.rookie.app.ui.GouWuCheActivity;
import com.ixvetor.rookie.app.ui.LoginActivity;
import com.ixvetor.rookie.app.ui.SecondActivity;
import com.ixvetor.rookie.app.ui.WeiXinRegistActivity;
import com.ixvetor.rookie.app.util.ActivityUtil;

final class WxLoginCallback implements
		WeixinLoginListener {
	final WXEntryActivity activity;

	WxLoginCallback(WXEntryActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onNetworkError() {
		activity.finish();
	}

	@Override
	public final void onNeedBind(String info) {
		Intent intent = new Intent(activity, WeiXinRegistActivity.class);
		intent.putExtra("info", info);
		activity.startActivity(intent);
		activity.finish();
	}

	@Override
	public final void onLoginFailed() {
		activity.finish();
	}

	@Override
	public final void onLoginSuccess() {
		ActivityStack.getInstance();
		// SecondActivity is closed first, so with a count of 3 the one started below is a fresh
		// instance.
		ActivityStack.finishActivity(SecondActivity.class);
		// With a count of 2 the cart is opened, with 3 SecondActivity. Any other value opens
		// nothing, so only the closing steps run.
		if (2 == CartState.count) {
			ActivityUtil.startActivity(activity, GouWuCheActivity.class);
		} else if (3 == CartState.count) {
			Intent i = new Intent(activity, SecondActivity.class);
			activity.startActivity(i);
		}
		ActivityStack.getInstance();
		ActivityStack.finishActivity(LoginActivity.class);
		ActivityStack.getInstance();
		ActivityStack.finishActivity(GouWuCheActivity.class);
		activity.finish();
	}
}
