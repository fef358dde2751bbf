/*
 * Click handler for the resend button. It takes the same path as the first send, passing the held
 * screen to XiugaiBandingShouji.submitChange.
 */
package com.ixvetor.rookie.app.ui;

import android.view.View;

/**
 * 重新获取验证码
 */
final class ModifyPhoneResendCodeClickListener implements View.OnClickListener {
	final XiugaiBandingShouji shouji;

	ModifyPhoneResendCodeClickListener(XiugaiBandingShouji shouji) {
		this.shouji = shouji;
	}

	@Override
	public final void onClick(View v) {
		XiugaiBandingShouji.submitChange(shouji);
	}
}
