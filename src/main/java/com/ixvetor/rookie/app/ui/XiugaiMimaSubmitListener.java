/*
 * Checks the password form in a fixed order and stops at the first failure with a toast and focus
 * on the field at fault. The order is: old password present, new password present, at least six
 * characters, mixed character types, confirmation present, confirmation equal. Only then is the
 * MD5 of the old password compared with appContext.loginPwd. On a match, changePassword receives
 * the MD5 of the new password, not the typed text.
 */
package com.ixvetor.rookie.app.ui;

import android.view.View;

import com.ixvetor.rookie.app.util.MessageUtil;
import com.ixvetor.rookie.app.util.Md5Util;
import com.ixvetor.rookie.app.util.StringUtil;

final class XiugaiMimaSubmitListener implements View.OnClickListener {

	final XiugaiMimaActivity activity;

	XiugaiMimaSubmitListener(XiugaiMimaActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// The old password is read first but compared with the stored hash only at the end, so
		// format errors in the new fields are reported before a wrong old password.
		String oldPwd = activity.oldPwdEdit.getText().toString();

		if (StringUtil.isEmpty(oldPwd)) {
			MessageUtil.showToast(activity, "请输入旧密码", 2000);
			activity.oldPwdEdit.requestFocus();
			return;
		}

		String newPwd = activity.newPwdEdit.getText().toString();

		if (StringUtil.isEmpty(newPwd)) {
			MessageUtil.showToast(activity, "请输入新密码", 2000);
			activity.newPwdEdit.requestFocus();
			return;
		}

		// Length counts UTF-16 chars: "abc12" (5) is rejected, while "abc123" (6) moves on to the
		// mix check.
		if (newPwd.length() < 6) {
			MessageUtil.showToast(activity, "密码格式错误", 2000);
			activity.newPwdEdit.requestFocus();
			return;
		}

		// What counts as mixed is decided by StringUtil.hasMixedCharTypes; a failure here shows
		// the same message as the length check.
		if (!StringUtil.hasMixedCharTypes(newPwd)) {
			MessageUtil.showToast(activity, "密码格式错误", 2000);
			activity.newPwdEdit.requestFocus();
			return;
		}

		String confirmPwd = activity.confirmPwdEdit.getText().toString();

		if (StringUtil.isEmpty(confirmPwd)) {
			MessageUtil.showToast(activity, "请输入确认密码", 2000);
			activity.confirmPwdEdit.requestFocus();
			return;
		}

		// Exact, case-sensitive comparison, made only after the new password passed its own format
		// checks.
		if (!confirmPwd.equals(newPwd)) {
			MessageUtil.showToast(activity, "密码输入不一致，请确认", 2000);
			activity.confirmPwdEdit.requestFocus();
			return;
		}

		// the entered old password is checked against the stored hash
		if (!Md5Util.toMd5(oldPwd).equals(
				XiugaiMimaActivity.appContext.loginPwd)) {
			MessageUtil.showToast(activity, "旧密码错误,请重试", 2000);
			activity.oldPwdEdit.requestFocus();
			return;
		}

		// The digest is computed again here rather than reused from the comparison above.
		XiugaiMimaActivity.changePassword(activity, Md5Util.toMd5(newPwd));
	}
}
