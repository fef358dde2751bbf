/*
 * Click handler that builds a SendAuth request with the user-info scope and a fixed state string,
 * and sends it through LoginActivity's wxApi.
 */
package com.ixvetor.rookie.app.ui;

import android.view.View;

import com.tencent.mm.sdk.modelmsg.SendAuth;

final class WechatLoginListener implements View.OnClickListener {
    final LoginActivity activity;

    WechatLoginListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        this.activity.wxApi.sendReq(req);
    }
}
