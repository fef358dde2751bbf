/*
 * Checks the final registration form field by field, from name to password to confirmation,
 * stopping at the first problem with a toast and focus on that field; only a fully valid form
 * reaches submitProfile with the name and password.
 */
package com.ixvetor.rookie.app.ui;

import android.view.View;

import com.ixvetor.rookie.app.util.MessageUtil;
import com.ixvetor.rookie.app.util.StringUtil;

final class RegistPerfectSubmitClickListener implements View.OnClickListener {
    final RegistPerfectActivity activity;

    RegistPerfectSubmitClickListener(RegistPerfectActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        String username = activity.usernameEdit.getText().toString();

        if (StringUtil.isEmpty(username)) {
            MessageUtil.showToast(activity, "请输入姓名", 1000);
            activity.usernameEdit.requestFocus();
            return;
        }
        // The name is measured with StringUtil.getByteLength, not in characters; bounds are
        // inclusive, so 4 and 16 pass while 3 or 17 fail.
        if (StringUtil.getByteLength(username) < 4 || StringUtil.getByteLength(username) > 16) {
            MessageUtil.showToast(activity, "姓名格式错误", 1000);
            activity.usernameEdit.requestFocus();
            return;
        }
        String password = activity.passwordEdit.getText().toString();
        if (StringUtil.isEmpty(password)) {
            MessageUtil.showToast(activity, "请输入密码", 1000);
            activity.passwordEdit.requestFocus();
            return;
        }
        // Password length is counted in chars: five characters fail, six pass if they also mix
        // character types.
        if (password.length() < 6) {
            MessageUtil.showToast(activity, "密码格式错误", 1000);
            activity.passwordEdit.requestFocus();
            return;
        }
        // This and the length check show the same message, so the toast alone does not tell which
        // rule failed.
        if (!StringUtil.hasMixedCharTypes(password)) {
            MessageUtil.showToast(activity, "密码格式错误", 1000);
            activity.passwordEdit.requestFocus();
            return;
        }

        String confirmPassword = activity.confirmPasswordEdit.getText().toString();
        if (StringUtil.isEmpty(confirmPassword)) {
            MessageUtil.showToast(activity, "请再次输入密码", 1000);
            activity.confirmPasswordEdit.requestFocus();
            return;
        }

        // equals compares exactly, including case; a mismatch keeps focus on the confirmation
        // field and nothing is submitted.
        if (!password.equals(confirmPassword)) {
            MessageUtil.showToast(activity, "两次密码输入不一致,请确认", 1000);
            activity.confirmPasswordEdit.requestFocus();
        } else {
            RegistPerfectActivity.submitProfile(activity, username, password);
        }

    }
}
