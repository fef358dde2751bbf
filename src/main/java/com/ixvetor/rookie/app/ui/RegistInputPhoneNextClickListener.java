/*
 * Validates the number on the phone-entry screen before a code is requested: an empty field and a
 * number failing isMobilePhone each get their own toast, and only a passing number reaches
 * requestCode.
 */
package com.ixvetor.rookie.app.ui;

import android.view.View;

import com.ixvetor.rookie.app.util.MessageUtil;
import com.ixvetor.rookie.app.util.StringUtil;

final class RegistInputPhoneNextClickListener implements View.OnClickListener {
    final RegistInputPhoneActivity activity;

    RegistInputPhoneNextClickListener(RegistInputPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        String phone = activity.phoneEdit.getText().toString();
        // Emptiness is tested first so that a blank field gets its own prompt rather than the
        // format error.
        if (StringUtil.isEmpty(phone)) {
            MessageUtil.showToast(activity, "请输入手机号码", 1000);
        } else if (!StringUtil.isMobilePhone(phone)) {
            MessageUtil.showToast(activity, "手机号输入错误", 1000);
        } else {
            RegistInputPhoneActivity.requestCode(activity, phone);
        }
    }
}
