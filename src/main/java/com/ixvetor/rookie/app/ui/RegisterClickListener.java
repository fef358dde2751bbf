/*
 * Validates the Weixin registration form and, when it passes, asks the activity to verify the
 * phone and code.
 */
package com.ixvetor.rookie.app.ui;

import android.view.View;

import com.ixvetor.rookie.app.util.MessageUtil;
import com.ixvetor.rookie.app.util.StringUtil;

/**
 * 微信注册: 检查手机号和验证码后提交
 */
final class RegisterClickListener implements View.OnClickListener {
	final WeiXinRegistActivity activity;

	RegisterClickListener(WeiXinRegistActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		String phone = activity.phoneEdit.getText().toString();
		String code = activity.codeEdit.getText().toString();
		// Checks run as empty phone, malformed phone, then empty code, and only the first failure
		// is shown. Unlike the change-phone form, no field is given focus.
		if (StringUtil.isEmpty(phone)) {
			MessageUtil.showToast(activity, "请输入手机号码", 1000);
		} else if (!StringUtil.isMobilePhone(phone)) {
			MessageUtil.showToast(activity, "手机号输入错误", 1000);
		} else if (StringUtil.isEmpty(code)) {
			MessageUtil.showToast(activity, "请输入验证码", 1000);
		} else {
			activity.verifyCode(phone, code);
		}
	}
}
