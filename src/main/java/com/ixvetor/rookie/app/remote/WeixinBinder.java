/*
 * Binds a WeChat openid to the account for a mobile number, using a verify code. It sends a signed
 * login_weixin_bund POST whose reply goes to WeixinBindCallback, which reads context, showProgress
 * and listener from this object. Set the listener before calling bindWeixin to receive the bound
 * login name and password.
 */
package com.ixvetor.rookie.app.remote;

import android.content.Context;

import com.lidroid.xutils.http.client.HttpRequest;
import com.ixvetor.rookie.app.AppContext;
import com.ixvetor.rookie.app.util.Md5Util;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;

/**
 * Desc: 微信绑定
 */
public final class WeixinBinder {
    /**
     * Starts true and the callback reads it in onStart, so the dialog shows unless same-package
     * code clears it before the request.
     */
    boolean showProgress = true;
    Context context;
    private AppContext appContext;
    WeixinBindListener listener;

    public WeixinBinder(Context context) {
        this.context = context;
        this.appContext = (AppContext) (context.getApplicationContext());
    }

    public final void setListener(WeixinBindListener listener) {
        this.listener = listener;
    }

    /**
     * 微信绑定
     * @param mobile 绑定的手机号
     * @param openId 微信 openid
     * @param verifyCode 验证码
     */
    public final void bindWeixin(String mobile, String openId, String verifyCode) {
        // One timestamp goes into both the key source and the time parameter, e.g.
        // job=login_weixin_bund&time=1234567890123&version=2.6.
        long currentTimeMillis = System.currentTimeMillis();
        StringBuffer toMd5String = new StringBuffer()
                .append("job=").append("login_weixin_bund")
                .append("&time=").append(currentTimeMillis)
                .append("&version=").append("2.6");
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("job", "login_weixin_bund");
        requestParams.addBodyParameter("mobile", mobile);
        requestParams.addBodyParameter("openid", openId);
        requestParams.addBodyParameter("verifycode", verifyCode);
        requestParams.addBodyParameter("time", currentTimeMillis + "");
        requestParams.addBodyParameter("version", "2.6");
        requestParams.addBodyParameter("key", Md5Util.toMd5(toMd5String.toString()));

        HttpUtils httpUtils = new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.POST, "https://api.delivery.example/http/?reqfrom=ANDROID", requestParams, new WeixinBindCallback(this));
    }
}
