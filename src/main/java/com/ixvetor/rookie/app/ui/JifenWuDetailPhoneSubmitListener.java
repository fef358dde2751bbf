/*
 * Submit handler for the mobile recharge exchange. It reads phoneInput and, if the text is not
 * empty, calls submitExchange with the item id and that number.
 */
package com.ixvetor.rookie.app.ui;

import android.view.View;

import com.ixvetor.rookie.app.util.MessageUtil;
import com.ixvetor.rookie.app.util.StringUtil;

final class JifenWuDetailPhoneSubmitListener implements View.OnClickListener {
    final JifenDuihuanWuDetailActivity activity;

    JifenWuDetailPhoneSubmitListener(JifenDuihuanWuDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        String phone = activity.phoneInput.getText().toString();
        // An empty number shows a toast and returns focus to phoneInput. No format check is made
        // here.
        if (StringUtil.isEmpty(phone)) {
            MessageUtil.showToast(activity, "请输入充值手机号", 1000);
            activity.phoneInput.requestFocus();
        } else {
            // Only the phone argument is set; account, area and server stay null.
            com.ixvetor.rookie.app.ui.JifenDuihuanWuDetailActivity.submitExchange(activity, activity.entity.getId(), phone, null, null, null);
        }
    }
}
