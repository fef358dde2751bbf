package com.ixvetor.rookie.app.remote;

import android.content.Context;

import com.lidroid.xutils.http.client.HttpRequest;
import com.ixvetor.rookie.app.AppContext;
import com.ixvetor.rookie.app.util.Md5Util;

public final class ContactChecker {
    Context context;
    AppContext appContext;
    DeliveryPointListener listener;


    public ContactChecker(Context appContext) {
        this.context = appContext;
        this.appContext = (AppContext) (context.getApplicationContext());
    }

    /**
     * 检测常用联系人
     * @param deliveryAddressId 请求参数 id
     */
    public final void checkCommonContact(String deliveryAddressId) {
        long currentTimeMillis = System.currentTimeMillis();
        StringBuffer toMd5String = new StringBuffer()
                .append("job=").append("common_contact_check")
                .append("&time=").append(currentTimeMillis)
                .append("&version=").append("2.6");

        com.lidroid.xutils.http.d requestParams = new com.lidroid.xutils.http.d();
        requestParams.a("job", "common_contact_check");
        requestParams.a("loginname", appContext.getAgentName());
        requestParams.a("loginpwd", appContext.payStatus);
        requestParams.a("id", deliveryAddressId);
        requestParams.a("time", currentTimeMillis + "");
        requestParams.a("version", "2.6");
        requestParams.a("key", Md5Util.toMd5(toMd5String.toString()));

        com.lidroid.xutils.c httpUtils = new com.lidroid.xutils.c();
        httpUtils.a(HttpRequest.HttpMethod.POST, "https://api.delivery.example/http/?reqfrom=ANDROID", requestParams, new DeliveryPointCallback(this));
    }

    public final void setListener(DeliveryPointListener listener) {
        this.listener = listener;
    }
}
