/*
 * Runs after a successful login. It stores the MD5 of the entered password in appContext.loginPwd,
 * opens the next screen, saves the login info and closes LoginActivity.
 */
package com.ixvetor.rookie.app.ui;

import com.ixvetor.rookie.app.bean.CartState;
import com.ixvetor.rookie.app.remote.LoginListener;
import com.ixvetor.rookie.app.util.ActivityUtil;
import com.ixvetor.rookie.app.util.Md5Util;

final class LoginSuccessCallback implements LoginListener {
    final LoginActivity activity;

    LoginSuccessCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess() {
        this.activity.appContext.loginPwd = Md5Util.toMd5(this.activity.userPwd.getText().toString());
        // fromCheckout takes precedence. Otherwise CartState.count 2 opens the cart and 3 opens
        // SecondActivity; any other value, such as the 4 set on cancel, opens nothing.
        if (this.activity.fromCheckout) {
            ActivityUtil.startActivity(this.activity, JieSuanZhongXinActivity.class);
        } else if (2 == CartState.count) {
            ActivityUtil.startActivity(this.activity, GouWuCheActivity.class);
        } else if (3 == CartState.count) {
            ActivityUtil.startActivity(this.activity, SecondActivity.class);
        }
        LoginActivity.saveLoginInfo(this.activity);
        this.activity.finish();
    }
}
