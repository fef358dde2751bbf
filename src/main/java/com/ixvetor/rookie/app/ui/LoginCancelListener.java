/*
 * Cancel handler that sets the shared CartState.count to 4 before closing LoginActivity.
 * LoginSuccessCallback acts only on counts 2 and 3, so 4 leads to no follow-up screen.
 */
package com.ixvetor.rookie.app.ui;

import android.view.View;

import com.ixvetor.rookie.app.bean.CartState;

final class LoginCancelListener implements View.OnClickListener {
    final LoginActivity activity;

    LoginCancelListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        CartState.count = 4;
        this.activity.finish();
    }
}
