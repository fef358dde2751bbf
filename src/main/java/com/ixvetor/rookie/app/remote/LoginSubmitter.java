/*
 * Posts a signed login form through xUtils HttpUtils and leaves the reply to LoginCallback, which
 * reads appContext, callback, context and loading back from this object. Call enableLoading and
 * setCallback before login, because LoginCallback reads both when the request starts and ends.
 */
package com.ixvetor.rookie.app.remote;

import android.content.Context;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.http.RequestParams;
import com.ixvetor.rookie.app.AppContext;
import com.ixvetor.rookie.app.util.Md5Util;

public final class LoginSubmitter {
    AppContext appContext;
    LoginListener callback;
    Context context;
    /**
     * Off by default; only enableLoading turns it on, and nothing here turns it off again.
     */
    boolean loading = false;

    public LoginSubmitter(Context context) {
        this.context = context;
        this.appContext = (AppContext) context.getApplicationContext();
    }

    public final void enableLoading() {
        this.loading = true;
    }

    public final void setCallback(LoginListener callback) {
        this.callback = callback;
    }

    public final void login(String agentName, String password) {
        long time = System.currentTimeMillis();
        // signature source: job, time and version
        StringBuffer keybf = new StringBuffer();
        keybf.append("job=");
        keybf.append("login");
        keybf.append("&time=");
        keybf.append(time);
        keybf.append("&version=");
        keybf.append("2.6");
        RequestParams params = new RequestParams();
        params.addBodyParameter("job", "login");
        params.addBodyParameter("loginname", agentName);
        params.addBodyParameter("loginpwd", password);
        params.addBodyParameter("deivcename", "android");
        params.addBodyParameter("deviceversion", "1.0");
        params.addBodyParameter("time", String.valueOf(time));
        params.addBodyParameter("version", "2.6");
        params.addBodyParameter("key", Md5Util.toMd5(keybf.toString()));
        // A new HttpUtils is made for each call. The password also goes to LoginCallback so it is
        // stored only when the server answers "200".
        new HttpUtils().send(HttpRequest.HttpMethod.POST, "https://api.shop.example/http/?reqfrom=ANDROID", params, new LoginCallback(this, password));
    }
}
