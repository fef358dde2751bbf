package com.ixvetor.rookie.app.remote;

import android.content.Context;

import com.lidroid.xutils.http.client.HttpRequest;
import com.ixvetor.rookie.app.AppContext;
import com.ixvetor.rookie.app.util.Md5Util;

public final class SetDefaultContactSender {
  
  Context context;
  private AppContext app;

  public SetDefaultContactSender(Context c) {
    context = c;
    app = (AppContext) (c.getApplicationContext());
  }

  boolean showProgress = true;

  SetDefaultContactListener listener;

  public final void setListener(SetDefaultContactListener l) {
    listener = l;
  }

  public final void setDefaultContact(String contactId) {

    long time = System.currentTimeMillis();

    // request key is derived from job, time and version
    StringBuffer keyBuffer = new StringBuffer("").append("job=")
        .append("common_contact_setdefault").append("&time=").append(time)
        .append("&version=").append("2.6");

    com.lidroid.xutils.http.d params = new com.lidroid.xutils.http.d();

    params.a("job", "common_contact_setdefault");
    params.a("loginname", app.getLoginUser().getAgentname());
    params.a("loginpwd", app.payStatus);
    params.a("id", contactId);
    params.a("time", "" + time);
    params.a("version", "2.6");
    params.a("key", Md5Util.toMd5(keyBuffer.toString()));

    com.lidroid.xutils.c httpUtils = new com.lidroid.xutils.c();
    httpUtils.a(HttpRequest.HttpMethod.POST,
        "https://service.delivery.example/http/?reqfrom=ANDROID", params,
        new SetDefaultContactCallback(this));
  }
}
