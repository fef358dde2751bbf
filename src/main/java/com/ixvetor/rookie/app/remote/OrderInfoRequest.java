/*
 * Sends the signed POST that asks for one order's details by order name, using the login name and
 * password held in the AppContext, and hands the reply to an OrderInfoCallback. setListener and
 * setShowLoading take effect if called before the request starts, and for the listener, before the
 * reply arrives.
 */
package com.ixvetor.rookie.app.remote;

import android.content.Context;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.ixvetor.rookie.app.AppContext;
import com.ixvetor.rookie.app.util.Md5Util;

//订单详情的请求
public final class OrderInfoRequest {

    Context context;
    private AppContext appContext;
    boolean showLoading = true;//是否显示等待框
    OrderInfoListener listener;

    public OrderInfoRequest(Context context) {
        this.context = context;
        // Throws ClassCastException here if the application object is not an AppContext.
        appContext = (AppContext) context.getApplicationContext();
    }

    public final void setListener(OrderInfoListener listener) {
        this.listener = listener;
    }

    public final void requestOrderFood(String orderName) {
        HttpUtils http = new HttpUtils();
        long time = System.currentTimeMillis();
        StringBuffer tempText = new StringBuffer();
        // The key covers job, time and version only; loginname, loginpwd, ordername and nopay are
        // sent outside the signed text.
        tempText.append("job=").append("order_food_content")
                .append("&time=").append(time)
                .append("&version=").append("2.6");
        RequestParams paramsMap = new RequestParams();
        paramsMap.addBodyParameter("job", "order_food_content");
        paramsMap.addBodyParameter("loginname", appContext.getLoginName());
        paramsMap.addBodyParameter("loginpwd", appContext.loginPwd);
        paramsMap.addBodyParameter("ordername", orderName);
        // nopay is always sent, with an empty value.
        paramsMap.addBodyParameter("nopay", "");
        paramsMap.addBodyParameter("time", time+"");
        paramsMap.addBodyParameter("version", "2.6");
        paramsMap.addBodyParameter("key", Md5Util.toMd5(tempText.toString()));
        http.send(HttpRequest.HttpMethod.POST,
                "https://service.example/http/?reqfrom=ANDROID", paramsMap,
                new OrderInfoCallback(this));
    }

    public final void setShowLoading(boolean showLoading) {
        this.showLoading = showLoading;
    }
}
