/*
 * Asks the shop API to send a verification code for changing the account's mobile number, as a
 * signed xUtils POST whose reply goes to MobileVerifyCodeCallback. The login name comes from
 * AppContext, but the password is the caller's argument rather than the stored loginPwd.
 */
package com.ixvetor.rookie.app.remote;

import android.content.Context;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.http.RequestParams;
import com.ixvetor.rookie.app.AppContext;
import com.ixvetor.rookie.app.util.Md5Util;

public final class MobileVerifyCodeRequester {
    MobileVerifyCodeListener callback;
    boolean loading = true;
    Context context;
    private AppContext appContext;

    public MobileVerifyCodeRequester(Context context) {
        this.context = context;
        this.appContext = (AppContext) context.getApplicationContext();
    }

    public final void setCallback(MobileVerifyCodeListener callback) {
        this.callback = callback;
    }

    public final void requestMobileVerifyCode(String oldMobile, String password, String newMobile) {
        long time = System.currentTimeMillis();
        // signature source: job, time and version
        StringBuffer keybf = new StringBuffer();
        keybf.append("job=");
        keybf.append("change_mobile_verifycode");
        keybf.append("&time=");
        keybf.append(time);
        keybf.append("&version=");
        keybf.append("2.6");
        RequestParams params = new RequestParams();
        // The signed text uses the same job name; with time 1234 it is
        // "job=change_mobile_verifycode&time=1234&version=2.6".
        params.addBodyParameter("job", "change_mobile_verifycode");
        params.addBodyParameter("loginname", this.appContext.getLoginName());
        params.addBodyParameter("loginpwd", password);
        params.addBodyParameter("mobile", newMobile);
        params.addBodyParameter("mobile_old", oldMobile);
        params.addBodyParameter("time", String.valueOf(time));
        params.addBodyParameter("version", "2.6");
        params.addBodyParameter("key", Md5Util.toMd5(keybf.toString()));
        // Each call creates its own HttpUtils and callback, so nothing here tracks an earlier
        // request still in flight.
        new HttpUtils().send(HttpRequest.HttpMethod.POST, "https://api.shop.example/http/?reqfrom=ANDROID", params, new MobileVerifyCodeCallback(this));
    }
}
