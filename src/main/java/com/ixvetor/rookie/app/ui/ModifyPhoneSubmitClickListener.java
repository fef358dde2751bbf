/*
 * Reads the four fields of the change-phone form, checks them in screen order, and then either
 * points the user at the first empty one or sends the change request. Only emptiness is checked
 * here, not number format.
 */
package com.ixvetor.rookie.app.ui;

import android.view.View;

import com.ixvetor.rookie.app.remote.MobileChanger;
import com.ixvetor.rookie.app.util.MessageUtil;
import com.ixvetor.rookie.app.util.StringUtil;

/**
 * 确认修改绑定手机号码, 密码由MobileChanger加密
 */
final class ModifyPhoneSubmitClickListener implements View.OnClickListener {
	final XiugaiBandingShouji shouji;

	ModifyPhoneSubmitClickListener(XiugaiBandingShouji shouji) {
		this.shouji = shouji;
	}

	@Override
	public final void onClick(View v) {
		String oldPhone = shouji.oldPhoneEdit.getText().toString();
		String pwd = shouji.pwdEdit.getText().toString();
		String newPhone = shouji.newPhoneEdit.getText().toString();
		String code = shouji.codeEdit.getText().toString();
		// Checks run old phone, password, new phone, then code. The first empty field gets a toast
		// and the focus, and later fields are not checked, so one click reports at most one
		// problem.
		if (StringUtil.isEmpty(oldPhone)) {
			MessageUtil.showToast(shouji, "请输入之前绑定的手机号码", 1000);
			shouji.oldPhoneEdit.requestFocus();
		} else if (StringUtil.isEmpty(pwd)) {
			MessageUtil.showToast(shouji, "请输入登录密码", 1000);
			shouji.pwdEdit.requestFocus();
		} else if (StringUtil.isEmpty(newPhone)) {
			MessageUtil.showToast(shouji, "请输入新的手机号码", 1000);
			shouji.newPhoneEdit.requestFocus();
		} else if (StringUtil.isEmpty(code)) {
			MessageUtil.showToast(shouji, "请输入验证码", 1000);
			shouji.codeEdit.requestFocus();
		} else {
			// Reached only when all four fields are non-empty. The argument order is old phone,
			// new phone, code, password, which differs from the order the fields are read.
			new MobileChanger(shouji).changeMobile(oldPhone, newPhone, code, pwd);
		}
	}
}
