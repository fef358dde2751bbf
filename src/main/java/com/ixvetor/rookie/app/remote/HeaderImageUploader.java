/*
 * Uploads a file as the user's header image. It shows a loading dialog, attaches the file and the
 * signed form fields to a new UploadThread and starts it. HeaderImageResultHandler handles the
 * reply and dismisses the dialog. The login name and password come from the AppContext taken in
 * the constructor, so the application object must be an AppContext or that cast fails.
 */
package com.ixvetor.rookie.app.remote;

import android.content.Context;

import com.ixvetor.rookie.app.AppContext;
import com.ixvetor.rookie.app.util.MessageUtil;
import com.ixvetor.rookie.app.util.Md5Util;

import java.io.File;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public final class HeaderImageUploader {

  Context context;
  private AppContext app;

  public HeaderImageUploader(Context c) {
    context = c;
    app = (AppContext) (c.getApplicationContext());
  }

  private boolean showProgress = false;

  HeaderImageListener listener;

  public final void setListener(HeaderImageListener l) {
    listener = l;
  }

  public final void uploadHeaderImage(File f) {
    
    MessageUtil.showLoadingDialog(context, "上传中...", true);

    UploadThread httpTask = new UploadThread();
    httpTask.setUrl("https://service.delivery.example/http/?reqfrom=ANDROID");
    httpTask.setFile(f);

    // For example, time 1000 gives the key input job=uploadheaderimage&time=1000&version=2.6, and
    // the same value goes in the time field.
    long time = System.currentTimeMillis();

    // request key is derived from job, time and version
    StringBuffer keyBuffer =
        new StringBuffer("").append("job=")
            .append("uploadheaderimage").append("&time=")
            .append(time).append("&version=").append("2.6");

    httpTask.setParams(new NameValuePair[] {
        new BasicNameValuePair("job", "uploadheaderimage"),
        new BasicNameValuePair("loginname", app.getLoginName()),
        new BasicNameValuePair("loginpwd", app.loginPwd),
        new BasicNameValuePair("time", "" + time),
        new BasicNameValuePair("version", "2.6"), new BasicNameValuePair(
            "key", Md5Util.toMd5(keyBuffer.toString())) });

    httpTask.setListener(new HeaderImageResultHandler(this));
    httpTask.start();
  }
}
