/*
 * Handles the Next button on the code-entry screen: it reads the typed code, shows a toast when it
 * is empty, and otherwise passes it to verifyCode.
 */
package com.ixvetor.rookie.app.ui;

import android.view.View;

import com.ixvetor.rookie.app.util.MessageUtil;
import com.ixvetor.rookie.app.util.StringUtil;

final class RegistInputCodeNextClickListener implements View.OnClickListener {
    final RegistInputCodeActivity activity;

    RegistInputCodeNextClickListener(RegistInputCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        String code = activity.codeEdit.getText().toString();
        // Only emptiness is checked here; any non-empty text, even a single digit, goes on.
        if (StringUtil.isEmpty(code)) {
            MessageUtil.showToast(activity, "请输入验证码", 1000);
        } else {
            RegistInputCodeActivity.verifyCode(activity, code);
        }
    }
}
