/*
 * Requests a login_weixin_verifycode code for a mobile number through an xUtils POST, signed with
 * a key built from job, time and version. WeixinCodeCallback shows and dismisses the loading
 * dialog and reads this sender's package-private context, showProgress and listener while the
 * request runs.
 */
package com.ixvetor.rookie.app.remote;

import android.content.Context;

import com.lidroid.xutils.http.client.HttpRequest;
import com.ixvetor.rookie.app.AppContext;
import com.ixvetor.rookie.app.util.Md5Util;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;

public final class WeixinCodeSender {

  Context context;
  private AppContext app;

  public WeixinCodeSender(Context c) {
    context = c;
    app = (AppContext) (c.getApplicationContext());
  }

  /**
   * Checked in the callback's onStart; a false value skips the loading dialog.
   */
  boolean showProgress = true;

  WeixinCodeListener listener;

  public final void setListener(WeixinCodeListener l) {
    listener = l;
  }

  public final void sendWeixinCode(String mobile) {

    // For example, time 1000 gives the key input
    // job=login_weixin_verifycode&time=1000&version=2.6.
    long time = System.currentTimeMillis();

    // request key is derived from job, time and version
    StringBuffer keyBuffer = new StringBuffer("").append("job=")
        .append("login_weixin_verifycode").append("&time=").append(time)
        .append("&version=").append("2.6");

    RequestParams params = new RequestParams();

    params.addBodyParameter("job", "login_weixin_verifycode");
    params.addBodyParameter("mobile", mobile);
    params.addBodyParameter("time", "" + time);
    params.addBodyParameter("version", "2.6");
    params.addBodyParameter("key", Md5Util.toMd5(keyBuffer.toString()));

    HttpUtils httpUtils = new HttpUtils();
    httpUtils.send(HttpRequest.HttpMethod.POST,
        "http://service.delivery.example/http/?reqfrom=ANDROID", params,
        new WeixinCodeCallback(this));
  }
}
