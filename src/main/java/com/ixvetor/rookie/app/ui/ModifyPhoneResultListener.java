/*
 * Receives the code-sent notice from the remote layer and hands the countdown start to the UI
 * thread through ModifyPhoneCountdownStartTask. That task reads this listener's screen reference.
 */
package com.ixvetor.rookie.app.ui;

import com.ixvetor.rookie.app.remote.MobileVerifyCodeListener;

/**
 * 验证码已发送: 在UI线程开始倒计时
 */
final class ModifyPhoneResultListener implements MobileVerifyCodeListener {
	final XiugaiBandingShouji shouji;

	ModifyPhoneResultListener(XiugaiBandingShouji shouji) {
		this.shouji = shouji;
	}

	@Override
	public final void onCodeSent() {
		shouji.runOnUiThread(new ModifyPhoneCountdownStartTask(this));
	}
}
