/*
 * Click handler on LoginActivity that opens FrogetPwdActivity through ActivityUtil, using the
 * login activity as the launch context.
 */
package com.ixvetor.rookie.app.ui;

import android.view.View;

import com.ixvetor.rookie.app.util.ActivityUtil;

final class ForgetPwdListener implements View.OnClickListener {
    final LoginActivity activity;

    ForgetPwdListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        ActivityUtil.startActivity(this.activity, FrogetPwdActivity.class);
    }
}
