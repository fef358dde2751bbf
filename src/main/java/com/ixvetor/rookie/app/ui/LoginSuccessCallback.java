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
        this.activity.loginInfo.password = Md5Util.toMd5(this.activity.passwordInput.getText().toString());
        if (this.activity.fromCheckout) {
            ActivityUtil.openActivity(this.activity, JieSuanZhongXinActivity.class);
        } else if (2 == CartState.count) {
            ActivityUtil.openActivity(this.activity, GouWuCheActivity.class);
        } else if (3 == CartState.count) {
            ActivityUtil.openActivity(this.activity, SecondActivity.class);
        }
        LoginActivity.access$1600(this.activity);
        this.activity.finish();
    }
}
