/*
 * Runs after a confirmed password change: shows a toast, opens LoginActivity, finishes
 * ZhangHaoGuanliActivity through ActivityStack and finally finishes this activity.
 */
package com.ixvetor.rookie.app.ui;

import com.ixvetor.rookie.app.ActivityStack;
import com.ixvetor.rookie.app.util.ActivityUtil;
import com.ixvetor.rookie.app.util.MessageUtil;

final class XiugaiMimaSuccessRunnable implements Runnable {

	final XiugaiMimaCallback callback;

	XiugaiMimaSuccessRunnable(XiugaiMimaCallback callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		MessageUtil.showToast(callback.activity, "修改密码成功,请重新登录", 1000);

		// LoginActivity is started before the two finishes, so the user lands on login rather than
		// on whatever lay below the account screens.
		ActivityUtil.startActivity(callback.activity, LoginActivity.class);

		ActivityStack.getInstance();
		ActivityStack.finishActivity(ZhangHaoGuanliActivity.class);

		callback.activity.finish();
	}
}
