/*
 * Validates the forgot-password form and submits the reset. Fields are checked in screen order:
 * phone, verification code, new password, then confirmation. The first failure shows a one-second
 * toast and focuses that field, so each tap reports at most one error. When every check passes, a
 * new PasswordResetHelper is built for the activity. It receives the phone, the password passed
 * through Md5Util.toMd5 rather than as typed, and the code.
 */
package com.ixvetor.rookie.app.ui;

import android.view.View;

import com.ixvetor.rookie.app.remote.PasswordResetHelper;
import com.ixvetor.rookie.app.util.Md5Util;
import com.ixvetor.rookie.app.util.MessageUtil;
import com.ixvetor.rookie.app.util.StringUtil;

final class ForgetPwdSubmitListener implements View.OnClickListener {
    final FrogetPwdActivity activity;

    ForgetPwdSubmitListener(FrogetPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        String phone = activity.phoneInput.getText().toString();
        if (StringUtil.isEmpty(phone)) {
            MessageUtil.showToast(activity, "\u8bf7\u8f93\u5165\u624b\u673a\u53f7", 1000);
            activity.phoneInput.requestFocus();
        } else
        if (!StringUtil.isMobilePhone(phone)) {
            // The phone must be non-empty and must pass StringUtil.isMobilePhone; both failures
            // refocus the phone field.
            MessageUtil.showToast(activity, "\u624b\u673a\u53f7\u9519\u8bef", 1000);
            activity.phoneInput.requestFocus();
        } else
        {
            String checkCode = activity.checkCodeInput.getText().toString();
            if (StringUtil.isEmpty(checkCode)) {
                MessageUtil.showToast(activity, "\u8bf7\u8f93\u5165\u9a8c\u8bc1\u7801", 1000);
                activity.checkCodeInput.requestFocus();
            } else
            {
                String password = activity.newPwdInput.getText().toString();
                if (StringUtil.isEmpty(password)) {
                    MessageUtil.showToast(activity, "\u8bf7\u8f93\u5165\u5bc6\u7801", 1000);
                    activity.newPwdInput.requestFocus();
                } else
                if (password.length() < 6) {
                    // Length is counted in chars: a five-char password stops here, while a
                    // six-char one goes on to the character-type check.
                    MessageUtil.showToast(activity, "\u5bc6\u7801\u683c\u5f0f\u9519\u8bef", 1000);
                    activity.newPwdInput.requestFocus();
                } else
                if (!StringUtil.hasMixedCharTypes(password)) {
                    // The length and mixed-type failures share one toast text, so the message does
                    // not say which rule failed.
                    MessageUtil.showToast(activity, "\u5bc6\u7801\u683c\u5f0f\u9519\u8bef", 1000);
                    activity.newPwdInput.requestFocus();
                } else
                {
                    String confirmPassword = activity.confirmPwdInput.getText().toString();
                    if (StringUtil.isEmpty(confirmPassword)) {
                        MessageUtil.showToast(activity, "\u8bf7\u8f93\u5165\u786e\u8ba4\u5bc6\u7801", 1000);
                        activity.confirmPwdInput.requestFocus();
                    } else
                    if (!password.equals(confirmPassword)) {
                        // The strings are compared exactly with equals, so a trailing space in
                        // only one field fails the match.
                        MessageUtil.showToast(activity, "\u786e\u8ba4\u5bc6\u7801\u548c\u5bc6\u7801\u4e0d\u4e00\u81f4", 1000);
                        activity.confirmPwdInput.requestFocus();
                    } else
                    {
                        (new PasswordResetHelper(activity)).resetPassword(phone, Md5Util.toMd5(password), checkCode);
                    }
                }
            }
        }
    }
}
