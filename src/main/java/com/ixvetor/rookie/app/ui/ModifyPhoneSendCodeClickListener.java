/*
 * Click handler for the get-code button. All the work happens in XiugaiBandingShouji.submitChange,
 * which receives the held screen.
 */
package com.ixvetor.rookie.app.ui;

import android.view.View;

/**
 * 获取验证码
 */
final class ModifyPhoneSendCodeClickListener implements View.OnClickListener {
	final XiugaiBandingShouji shouji;

	ModifyPhoneSendCodeClickListener(XiugaiBandingShouji shouji) {
		this.shouji = shouji;
	}

	@Override
	public final void onClick(View v) {
		XiugaiBandingShouji.submitChange(this.shouji);
	}
}
