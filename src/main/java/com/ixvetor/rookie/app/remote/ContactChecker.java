/*
 * Sends a signed POST asking the server to check a delivery address id against the user's common
 * contacts, and hands the reply to a DeliveryPointCallback built around this instance. The
 * constructor casts the application context to AppContext, so it needs a Context from this app.
 * The login name and password come from AppContext, so the request carries whatever credentials
 * are stored there when checkCommonContact runs.
 */
package com.ixvetor.rookie.app.remote;

import android.content.Context;

import com.lidroid.xutils.http.client.HttpRequest;
import com.ixvetor.rookie.app.AppContext;
import com.ixvetor.rookie.app.util.Md5Util;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;

public final class ContactChecker {
    Context context;
    AppContext appContext;
    /**
     * Package-private so same-package callbacks can reach it; stays null until setListener is
     * called.
     */
    DeliveryPointListener listener;


    public ContactChecker(Context context) {
        this.context = context;
        this.appContext = (AppContext) (context.getApplicationContext());
    }

    /**
     * 检测常用联系人
     * @param deliveryAddressId 请求参数 id
     */
    public final void checkCommonContact(String deliveryAddressId) {
        // One timestamp feeds both the key source and the time parameter, so they always match;
        // with 1234567890123 the hashed string is
        // job=common_contact_check&time=1234567890123&version=2.6.
        long currentTimeMillis = System.currentTimeMillis();
        StringBuffer toMd5String = new StringBuffer()
                .append("job=").append("common_contact_check")
                .append("&time=").append(currentTimeMillis)
                .append("&version=").append("2.6");

        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("job", "common_contact_check");
        requestParams.addBodyParameter("loginname", appContext.getLoginName());
        requestParams.addBodyParameter("loginpwd", appContext.loginPwd);
        requestParams.addBodyParameter("id", deliveryAddressId);
        requestParams.addBodyParameter("time", currentTimeMillis + "");
        requestParams.addBodyParameter("version", "2.6");
        requestParams.addBodyParameter("key", Md5Util.toMd5(toMd5String.toString()));

        HttpUtils httpUtils = new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.POST, "https://api.delivery.example/http/?reqfrom=ANDROID", requestParams, new DeliveryPointCallback(this));
    }

    public final void setListener(DeliveryPointListener listener) {
        this.listener = listener;
    }
}
