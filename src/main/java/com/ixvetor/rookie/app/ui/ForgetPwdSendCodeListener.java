/*
 * Send-code click handler: reads the phone field and asks FrogetPwdActivity.sendCheckCode to
 * request a code for that number.
 */
package com.ixvetor.rookie.app.ui;

import android.view.View;

import com.ixvetor.rookie.app.util.MessageUtil;
import com.ixvetor.rookie.app.util.StringUtil;

final class ForgetPwdSendCodeListener implements View.OnClickListener {
    final FrogetPwdActivity activity;

    ForgetPwdSendCodeListener(FrogetPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        String phone = activity.phoneInput.getText().toString();
        // Empty input shows a one-second toast, returns focus to the phone field and sends
        // nothing.
        if (StringUtil.isEmpty(phone)) {
            MessageUtil.showToast(activity, "\u8bf7\u8f93\u5165\u624b\u673a\u53f7", 1000);
            activity.phoneInput.requestFocus();
        } else
        {
            FrogetPwdActivity.sendCheckCode(activity, phone);
        }
    }
}
