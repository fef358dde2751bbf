/*
 * Receives the code-sent notice and posts SendCodeCallbackTask, so the activity's startCountdown
 * runs on the UI thread.
 */
package com.ixvetor.rookie.app.ui;

import com.ixvetor.rookie.app.remote.WeixinCodeListener;

/**
 * 验证码已发送: 在UI线程开始倒计时
 */
final class SendCodeCallback implements WeixinCodeListener {
	final WeiXinRegistActivity activity;

	SendCodeCallback(WeiXinRegistActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCodeSent() {
		activity.runOnUiThread(new SendCodeCallbackTask(this));
	}
}
