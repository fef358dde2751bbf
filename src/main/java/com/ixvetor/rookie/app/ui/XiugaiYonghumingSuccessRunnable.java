/*
 * Runs after a confirmed rename: shows a toast, copies the name into the login user held by
 * appContext, then finishes.
 */
package com.ixvetor.rookie.app.ui;

import com.ixvetor.rookie.app.util.MessageUtil;

final class XiugaiYonghumingSuccessRunnable implements Runnable {

	final XiugaiYonghumingCallback callback;

	XiugaiYonghumingSuccessRunnable(XiugaiYonghumingCallback callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		MessageUtil.showToast(callback.activity, "修改用户名成功", 1000);

		// Only the in-memory user object is changed here; this method writes nothing to storage.
		callback.activity.appContext.getLoginUser().setUsername(
				callback.activity.nameEdit.getText().toString());
		callback.activity.finish();
	}
}
