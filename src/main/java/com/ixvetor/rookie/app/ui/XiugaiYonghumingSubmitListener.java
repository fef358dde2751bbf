/*
 * Checks the entered username before calling changeUserName. It must be non-empty, and its
 * StringUtil.getByteLength must lie between 4 and 16. A failure shows a toast, refocuses nameEdit
 * and sends nothing.
 */
package com.ixvetor.rookie.app.ui;

import android.view.View;

import com.ixvetor.rookie.app.util.MessageUtil;
import com.ixvetor.rookie.app.util.StringUtil;

final class XiugaiYonghumingSubmitListener implements View.OnClickListener {

	final XiugaiYonghumingActivity activity;

	XiugaiYonghumingSubmitListener(XiugaiYonghumingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		String username = activity.nameEdit.getText().toString();
		if (StringUtil.isEmpty(username)) {
			MessageUtil.showToast(activity, "请输入用户名", 1000);
			activity.nameEdit.requestFocus();
			return;
		}
		// Both bounds are inclusive: a byte length of 4 or 16 passes, 3 or 17 is rejected; how
		// non-ASCII text is counted is up to getByteLength.
		if (StringUtil.getByteLength(username) < 4
				|| StringUtil.getByteLength(username) > 16) {
			MessageUtil.showToast(activity, "用户名格式错误", 1000);
			activity.nameEdit.requestFocus();
			return;
		}
		XiugaiYonghumingActivity.changeUserName(activity, username);
	}
}
