/*
 * Marks problems on RegistActivity's form with inline setError messages, covering phone, user
 * name, code, password and confirmation.
 */
package com.ixvetor.rookie.app.ui;

import android.view.View;

import com.ixvetor.rookie.app.util.StringUtil;

final class RegistSubmitClickListener implements View.OnClickListener {
    final RegistActivity activity;

    RegistSubmitClickListener(RegistActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // No check returns early, so one click can flag several fields together.
        String phone = activity.phoneEdit.getText().toString();
        if (StringUtil.isEmpty(phone)) {
            activity.phoneEdit.setError("请输入手机号码");
        } else if (!StringUtil.isMobilePhone(phone)) {
            activity.phoneEdit.setError("请输入正确的手机号码");
        }
        String username = activity.usernameEdit.getText().toString();
        if (StringUtil.isEmpty(username)) {
            activity.usernameEdit.setError("请输入用户名");
        }
        String code = activity.codeEdit.getText().toString();
        if (StringUtil.isEmpty(code)) {
            activity.codeEdit.setError("请输入收到的验证码");
        }
        String newPwd = activity.newPwdEdit.getText().toString();
        if (StringUtil.isEmpty(newPwd)) {
            activity.newPwdEdit.setError("请输入密码");
        }

        String confirmPwd = activity.confirmPwdEdit.getText().toString();
        if (StringUtil.isEmpty(confirmPwd)) {
            activity.confirmPwdEdit.setError("请输入确认密码");
        } else if (!newPwd.equals(confirmPwd)) {
            activity.confirmPwdEdit.setError("确认密码和密码不一致，请确认");
        }
    }
}
