/*
 * Validates the login form and, only when every check passes, calls LoginActivity.login with the
 * account and the MD5 of the password. Each failed check shows a one-second toast, moves focus to
 * the offending field and stops.
 */
package com.ixvetor.rookie.app.ui;

import android.view.View;

import com.ixvetor.rookie.app.util.Md5Util;
import com.ixvetor.rookie.app.util.MessageUtil;
import com.ixvetor.rookie.app.util.StringUtil;

final class LoginSubmitListener implements View.OnClickListener {
    final LoginActivity activity;

    LoginSubmitListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        String account = this.activity.userName.getText().toString();
        if (StringUtil.isEmpty(account)) {
            MessageUtil.showToast(this.activity, "\u8bf7\u8f93\u5165\u8d26\u53f7", 1000);
            this.activity.userName.requestFocus();
            return;
        }
        // The account must pass StringUtil.isMobilePhone; any other non-empty text is rejected
        // before the password is read.
        if (StringUtil.isMobilePhone(account)) {
            String password = this.activity.userPwd.getText().toString();
            if (StringUtil.isEmpty(password)) {
                MessageUtil.showToast(this.activity, "\u8bf7\u8f93\u5165\u5bc6\u7801", 1000);
                this.activity.userPwd.requestFocus();
            } else if (password.length() < 6) {
                MessageUtil.showToast(this.activity, "\u8d26\u53f7\u5bc6\u7801\u6700\u5c116\u4f4d", 1000);
                this.activity.userPwd.requestFocus();
            } else {
                LoginActivity.login(this.activity, account, Md5Util.toMd5(password));
            }
        } else {
            MessageUtil.showToast(this.activity, "\u8d26\u53f7\u9519\u8bef", 1000);
            this.activity.userName.requestFocus();
        }
    }
}
