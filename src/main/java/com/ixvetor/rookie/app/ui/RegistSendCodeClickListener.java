/*
 * Validates RegistActivity's phone field and, if it passes, sends a registration code through a
 * new RegisterCodeSender; errors appear inline on the field through setError.
 */
package com.ixvetor.rookie.app.ui;

import android.view.View;

import com.ixvetor.rookie.app.remote.RegisterCodeSender;
import com.ixvetor.rookie.app.util.StringUtil;

final class RegistSendCodeClickListener implements View.OnClickListener {
    final RegistActivity activity;

    RegistSendCodeClickListener(RegistActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        String phone = activity.phoneEdit.getText().toString();
        // Empty is tested before format so that a blank field gets the missing-number error.
        if (StringUtil.isEmpty(phone)) {
            activity.phoneEdit.setError("请输入手机号码");
        } else if (!StringUtil.isMobilePhone(phone)) {
            activity.phoneEdit.setError("请输入正确的手机号码");
        } else {
            new RegisterCodeSender(activity).sendRegisterCode(phone);
        }
    }
}
