/*
 * Sends the signed POST that asks for the compounds matching a money amount and hands the reply to
 * a CompoundCallback. No login fields are sent, and showLoading has no setter here, so the loading
 * dialog is shown unless the flag is changed from within the package.
 */
package com.ixvetor.rookie.app.remote;

import android.content.Context;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.ixvetor.rookie.app.util.Md5Util;

//优惠套餐的请求
public final class CompoundRequest {

    Context context;
    boolean showLoading = true;//是否显示等待框
    CompoundListener listener;

    public CompoundRequest(Context context) {
        this.context = context;
    }

    /**
     * 设置监听器
     */
    public final void setListener(CompoundListener listener) {
        this.listener = listener;
    }

    /**
     * 优惠套餐的请求
     * @param money 金额
     */
    public final void requestCompound(String money) {
        HttpUtils http = new HttpUtils();
        long time = System.currentTimeMillis();
        StringBuffer tempText = new StringBuffer();
        // Only job, time and version are signed, in that order; money travels unsigned, and the
        // same time value fills the signed text and the time parameter.
        tempText.append("job=").append("get_compound")
                .append("&time=").append(time)
                .append("&version=").append("2.6");
        RequestParams paramsMap = new RequestParams();
        paramsMap.addBodyParameter("job", "get_compound");
        paramsMap.addBodyParameter("money", money);
        paramsMap.addBodyParameter("time", time+"");
        paramsMap.addBodyParameter("version", "2.6");
        paramsMap.addBodyParameter("key", Md5Util.toMd5(tempText.toString()));
        http.send(HttpRequest.HttpMethod.POST,
                "http://service.example/http/?reqfrom=ANDROID", paramsMap,
                new CompoundCallback(this));
    }
}
