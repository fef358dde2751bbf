/*
 * Asks the server for the latest Android version with a signed version_check POST and hands the
 * reply to VersionCheckCallback. Call enableProgress and setListener before checkVersion: the
 * callback reads showProgress when the request starts and listener when the reply comes.
 */
package com.ixvetor.rookie.app.remote;

import android.content.Context;

import com.lidroid.xutils.http.client.HttpRequest;
import com.ixvetor.rookie.app.util.Md5Util;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;

/**
 * Desc: 检测应用版本更新
 */
public final class VersionChecker {

    boolean showProgress = false;
    Context context;

    VersionListener listener;

    public VersionChecker(Context context) {
        this.context = context;
    }

    public final void enableProgress() {
        this.showProgress = true;
    }

    public final void setListener(VersionListener listener) {
        this.listener = listener;
    }

    public final void checkVersion() {
        long currentTimeMillis = System.currentTimeMillis();
        // With time 1234567890123 the hashed string is
        // job=version_check&time=1234567890123&version=2.6; the same time and version are also
        // sent as body parameters.
        StringBuffer toMd5String = new StringBuffer().append("job=").append("version_check").append("&time=").append(currentTimeMillis).append("&version=").append("2.6");
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("job", "version_check");
        requestParams.addBodyParameter("time", currentTimeMillis + "");
        // Only this request sends type=android, and it carries no login fields.
        requestParams.addBodyParameter("type", "android");
        requestParams.addBodyParameter("version", "2.6");
        requestParams.addBodyParameter("key", Md5Util.toMd5(toMd5String.toString()));

        HttpUtils httpUtils = new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.POST, "http://api.delivery.example/http/?reqfrom=ANDROID", requestParams, new VersionCheckCallback(this));
    }
}
