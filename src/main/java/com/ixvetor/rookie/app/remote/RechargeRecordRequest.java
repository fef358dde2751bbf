/*
 * Sends the signed POST for recharge history using credentials and a lastid supplied by the
 * caller, then hands the reply to a RechargeRecordCallback. Set the listener and loading flag
 * before calling requestRechargeRecords so the callback sees them.
 */
package com.ixvetor.rookie.app.remote;

import android.content.Context;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.ixvetor.rookie.app.AppContext;
import com.ixvetor.rookie.app.util.Md5Util;

//获取充值记录的请求
public final class RechargeRecordRequest {

    Context context;
    private AppContext appContext;
    boolean showLoading = true;//是否显示等待框
    RechargeRecordListener listener;

    public RechargeRecordRequest(Context context) {
        this.context = context;
        // The cast still requires the application object to be an AppContext, even though the
        // credentials come from the arguments.
        appContext = (AppContext) context.getApplicationContext();
    }

    public final void setListener(RechargeRecordListener listener) {
        this.listener = listener;
    }

    public final void requestRechargeRecords(String loginname, String loginpwd,
                                             String lastid) {
        HttpUtils http = new HttpUtils();
        long time = System.currentTimeMillis();
        StringBuffer tempText = new StringBuffer();
        // Signed text is job, time and version in that order; with time 123 it is
        // job=get_records_history&time=123&version=2.6, and 123 is also sent as time.
        tempText.append("job=").append("get_records_history")
                .append("&time=").append(time)
                .append("&version=").append("2.6");
        RequestParams paramsMap = new RequestParams();
        paramsMap.addBodyParameter("job", "get_records_history");
        paramsMap.addBodyParameter("loginname", loginname);
        paramsMap.addBodyParameter("loginpwd", loginpwd);
        // lastid is sent as given, with no check.
        paramsMap.addBodyParameter("lastid", lastid);
        paramsMap.addBodyParameter("time", time+"");
        paramsMap.addBodyParameter("version", "2.6");
        paramsMap.addBodyParameter("key", Md5Util.toMd5(tempText.toString()));
        http.send(HttpRequest.HttpMethod.POST,
                "https://service.example/http/?reqfrom=ANDROID", paramsMap,
                new RechargeRecordCallback(this));
    }

    public final void setShowLoading(boolean showLoading) {
        this.showLoading = showLoading;
    }
}
