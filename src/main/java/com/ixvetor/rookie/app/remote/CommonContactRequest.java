/*
 * Builds and sends the signed POST that fetches the logged-in user's common contacts, then hands
 * the reply to a CommonContactCallback that reads this object's fields. Call disableLoading and
 * setListener before requestCommonContacts so the callback sees them.
 */
package com.ixvetor.rookie.app.remote;

import android.content.Context;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.ixvetor.rookie.app.AppContext;
import com.ixvetor.rookie.app.util.Md5Util;

//常用联系人请求
public final class CommonContactRequest {
    Context context;
    AppContext appContext;
    ContactListener listener;
    boolean showLoading = true;   //标记是等待框是否可以显示

    public CommonContactRequest(Context context) {
        this.context = context;
        // The application object must be an AppContext, otherwise this cast throws in the
        // constructor.
        appContext = (AppContext) context.getApplicationContext();
    }

    public final void disableLoading() {
        showLoading = false;
    }

    public final void setListener(ContactListener listener) {
        this.listener = listener;
    }

    /**
     * 常用联系人的请求
     */
    public final void requestCommonContacts() {
        HttpUtils http = new HttpUtils();
        long time = System.currentTimeMillis();
        StringBuffer tempText = new StringBuffer();
        // The signed text is job, time and version in this order, and the same time is sent as the
        // time parameter so both match; with time 123 it is
        // job=common_contact&time=123&version=2.6.
        tempText.append("job=").append("common_contact")
                .append("&time=").append(time)
                .append("&version=").append("2.6");
        RequestParams paramsMap = new RequestParams();
        paramsMap.addBodyParameter("job", "common_contact");
        paramsMap.addBodyParameter("loginname", appContext.getLoginName());
        paramsMap.addBodyParameter("loginpwd", appContext.loginPwd);
        paramsMap.addBodyParameter("time", time + "");
        paramsMap.addBodyParameter("version", "2.6");
        paramsMap.addBodyParameter("key", Md5Util.toMd5(tempText.toString()));
        http.send(HttpRequest.HttpMethod.POST,
                "https://service.example/http/?reqfrom=ANDROID", paramsMap,
                new CommonContactCallback(this));
    }
}
