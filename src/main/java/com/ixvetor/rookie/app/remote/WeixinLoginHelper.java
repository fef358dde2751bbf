package com.ixvetor.rookie.app.remote;

import android.content.Context;

import com.lidroid.xutils.http.client.HttpRequest;
import com.ixvetor.rookie.app.AppContext;
import com.ixvetor.rookie.app.util.Md5Util;

/**
 * Desc: 微信登录
 */
public final class WeixinLoginHelper {

    Context context;
    AppContext appContext;
    WeixinLoginListener listener;
    boolean showProgress = true;


    public WeixinLoginHelper(Context appContext) {
        this.context = appContext;
        this.appContext = (AppContext) (appContext.getApplicationContext());
    }

    public final void setListener(WeixinLoginListener listener) {
        this.listener = listener;
    }

    /**
     * 微信登录
     *
     * @param code 微信返回的临时code
     */
    public final void loginWithCode(String code) {
        long currentTimeMillis = System.currentTimeMillis();

        StringBuffer toMd5String = new StringBuffer()
                .append("job=").append("login_weixin")
                .append("&time=").append(currentTimeMillis)
                .append("&version=").append("2.6");

        com.lidroid.xutils.http.d requestParams = new com.lidroid.xutils.http.d();
        requestParams.a("job", "login_weixin");
        requestParams.a("code", code);
        requestParams.a("time", currentTimeMillis + "");
        requestParams.a("version", "2.6");
        requestParams.a("key", Md5Util.toMd5(toMd5String.toString()));

        com.lidroid.xutils.c httpUtils = new com.lidroid.xutils.c();
        httpUtils.a(HttpRequest.HttpMethod.POST, "https://api.delivery.example/http/?reqfrom=ANDROID", requestParams, new WeixinLoginCallback(this));
    }
}
