package com.ixvetor.rookie.app.remote;

import android.content.Context;

import com.lidroid.xutils.http.client.HttpRequest;
import com.ixvetor.rookie.app.util.Md5Util;

/**
 * Desc: 检测应用版本更新
 */
public final class VersionChecker {

    boolean showProgress = false;
    Context context;

    VersionListener listener;

    public VersionChecker(Context appContext) {
        this.context = appContext;
    }

    public final void enableProgress() {
        this.showProgress = true;
    }

    public final void setListener(VersionListener listener) {
        this.listener = listener;
    }

    public final void checkVersion() {
        long currentTimeMillis = System.currentTimeMillis();
        StringBuffer toMd5String = new StringBuffer().append("job=").append("version_check").append("&time=").append(currentTimeMillis).append("&version=").append("2.6");
        com.lidroid.xutils.http.d requestParams = new com.lidroid.xutils.http.d();
        requestParams.a("job", "version_check");
        requestParams.a("time", currentTimeMillis + "");
        requestParams.a("type", "android");
        requestParams.a("version", "2.6");
        requestParams.a("key", Md5Util.toMd5(toMd5String.toString()));

        com.lidroid.xutils.c httpUtils = new com.lidroid.xutils.c();
        httpUtils.a(HttpRequest.HttpMethod.POST, "http://api.delivery.example/http/?reqfrom=ANDROID", requestParams, new VersionCheckCallback(this));
    }
}
