/*
 * Exchanges the temporary code from WeChat authorization for a login with a signed login_weixin
 * POST. WeixinLoginCallback reads context, appContext, listener and showProgress from this object
 * to save the user and report the outcome. The application context must be AppContext, and the
 * listener should be set before loginWithCode so the result is not dropped.
 */
package com.ixvetor.rookie.app.remote;

import android.content.Context;

import com.lidroid.xutils.http.client.HttpRequest;
import com.ixvetor.rookie.app.AppContext;
import com.ixvetor.rookie.app.util.Md5Util;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;

/**
 * Desc: 微信登录
 */
public final class WeixinLoginHelper {

    Context context;
    AppContext appContext;
    WeixinLoginListener listener;
    /**
     * True by default, so the callback shows "登录中..." when the request starts.
     */
    boolean showProgress = true;


    public WeixinLoginHelper(Context context) {
        this.context = context;
        this.appContext = (AppContext) (context.getApplicationContext());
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

        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("job", "login_weixin");
        // The code is the only caller-supplied field; no login name or password is sent.
        requestParams.addBodyParameter("code", code);
        requestParams.addBodyParameter("time", currentTimeMillis + "");
        requestParams.addBodyParameter("version", "2.6");
        requestParams.addBodyParameter("key", Md5Util.toMd5(toMd5String.toString()));

        HttpUtils httpUtils = new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.POST, "https://api.delivery.example/http/?reqfrom=ANDROID", requestParams, new WeixinLoginCallback(this));
    }
}
