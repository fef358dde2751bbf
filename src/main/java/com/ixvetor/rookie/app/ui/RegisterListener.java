/*
 * Click handler on LoginActivity that opens RegistInputPhoneActivity through ActivityUtil, using
 * the login activity as the launch context.
 */
package com.ixvetor.rookie.app.ui;

import android.view.View;

import com.ixvetor.rookie.app.util.ActivityUtil;

final class RegisterListener implements View.OnClickListener {
    final LoginActivity activity;

    RegisterListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        ActivityUtil.startActivity(this.activity, RegistInputPhoneActivity.class);
    }
}
