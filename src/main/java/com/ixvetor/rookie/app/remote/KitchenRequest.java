/*
 * Sends the signed POST for the kitchen list and lets a KitchenCallback store the result in the
 * AppContext taken from the given context. There is no listener, so callers read the stored items
 * once the reply has been handled.
 */
package com.ixvetor.rookie.app.remote;

import android.content.Context;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.ixvetor.rookie.app.AppContext;
import com.ixvetor.rookie.app.util.Md5Util;

//厨房请求
public final class KitchenRequest {
    Context context;
    AppContext appContext;

    public KitchenRequest(Context context) {
        this.context = context;
        appContext = (AppContext) context.getApplicationContext();
    }

    /**
     * 厨房的请求
     */
    public final void requestKitchen() {
        HttpUtils http = new HttpUtils();
        long time = System.currentTimeMillis();
        StringBuffer tempText = new StringBuffer();
        // The key signs job, time and version only, in that order, and the same time value is sent
        // as the time parameter.
        tempText.append("job=").append("get_kitchen")
                .append("&time=").append(time)
                .append("&version=").append("2.6");
        RequestParams paramsMap = new RequestParams();
        paramsMap.addBodyParameter("job", "get_kitchen");
        paramsMap.addBodyParameter("time", time+"");
        paramsMap.addBodyParameter("version", "2.6");
        paramsMap.addBodyParameter("key", Md5Util.toMd5(tempText.toString()));
        http.send(HttpRequest.HttpMethod.POST,
                "http://service.example/http/?reqfrom=ANDROID", paramsMap,
                new KitchenCallback(this));
    }
}
