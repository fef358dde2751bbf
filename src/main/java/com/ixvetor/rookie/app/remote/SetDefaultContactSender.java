/*
 * Sends an asynchronous POST through xUtils that makes one contact the default, signed with a key
 * built from job, time and version. SetDefaultContactCallback reads this sender's package-private
 * context, showProgress and listener while the request runs.
 */
package com.ixvetor.rookie.app.remote;

import android.content.Context;

import com.lidroid.xutils.http.client.HttpRequest;
import com.ixvetor.rookie.app.AppContext;
import com.ixvetor.rookie.app.util.Md5Util;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;

public final class SetDefaultContactSender {
  
  Context context;
  private AppContext app;

  public SetDefaultContactSender(Context c) {
    context = c;
    app = (AppContext) (c.getApplicationContext());
  }

  /**
   * Checked in the callback's onStart; a false value skips the loading dialog.
   */
  boolean showProgress = true;

  SetDefaultContactListener listener;

  public final void setListener(SetDefaultContactListener l) {
    listener = l;
  }

  public final void setDefaultContact(String contactId) {

    // For example, time 1000 gives the key input
    // job=common_contact_setdefault&time=1000&version=2.6.
    long time = System.currentTimeMillis();

    // request key is derived from job, time and version
    StringBuffer keyBuffer = new StringBuffer("").append("job=")
        .append("common_contact_setdefault").append("&time=").append(time)
        .append("&version=").append("2.6");

    RequestParams params = new RequestParams();

    params.addBodyParameter("job", "common_contact_setdefault");
    // Requires a logged-in user; if getLoginUser() returns null, this line throws.
    params.addBodyParameter("loginname", app.getLoginUser().getAgentname());
    params.addBodyParameter("loginpwd", app.loginPwd);
    params.addBodyParameter("id", contactId);
    params.addBodyParameter("time", "" + time);
    params.addBodyParameter("version", "2.6");
    params.addBodyParameter("key", Md5Util.toMd5(keyBuffer.toString()));

    HttpUtils httpUtils = new HttpUtils();
    httpUtils.send(HttpRequest.HttpMethod.POST,
        "https://service.delivery.example/http/?reqfrom=ANDROID", params,
        new SetDefaultContactCallback(this));
  }
}
