/*
 * Starts a forgotten-password reset. It shows a loading dialog, builds the signed form for job
 * password_forget and runs it through HttpTask with a PasswordResetCallback. The callback reaches
 * back into the context field to dismiss the dialog and show the result, and on success it
 * finishes that context, so it must be an Activity.
 */
package com.ixvetor.rookie.app.remote;

import android.content.Context;

import com.ixvetor.rookie.app.AppContext;
import com.ixvetor.rookie.app.util.MessageUtil;
import com.ixvetor.rookie.app.util.Md5Util;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public final class PasswordResetHelper {
    private boolean showProgress = true;
    Context context;
    private AppContext appContext;

    public PasswordResetHelper(Context context) {
        this.context = context;
        this.appContext = (AppContext) (context.getApplicationContext());
    }

    /**
     * 重置密码
     * @param mobile 验证手机号
     * @param newPassword 新密码
     * @param verifyCode 验证码
     */
    public final void resetPassword(String mobile, String newPassword, String verifyCode) {
        // Opened before the request starts; PasswordResetCallback closes it on both a reply and a
        // network error.
        MessageUtil.showLoadingDialog(context, "变更中...", true);
        HttpTask httpTask = new HttpTask();
        httpTask.setUrl("https://api.delivery.example/http/?reqfrom=ANDROID");

        long currentTimeMillis = System.currentTimeMillis();

        StringBuffer toMd5String = new StringBuffer()
                .append("job=").append("password_forget")
                .append("&time=").append(currentTimeMillis)
                .append("&version=").append("2.6");
        // The mobile number is sent as loginname and no loginpwd is sent; the key covers only job,
        // time and version, e.g. job=password_forget&time=1234567890123&version=2.6.
        NameValuePair[] paramArray = new NameValuePair[] {
                new BasicNameValuePair("job", "password_forget"),
                new BasicNameValuePair("loginname", mobile),
                new BasicNameValuePair("newpassword", newPassword),
                new BasicNameValuePair("verifycode", verifyCode),
                new BasicNameValuePair("time", currentTimeMillis + ""),
                new BasicNameValuePair("version", "2.6"),
                new BasicNameValuePair("key", Md5Util.toMd5(toMd5String.toString()))};

        httpTask.setParams(paramArray);

        httpTask.setListener(new PasswordResetCallback(this));
        httpTask.start();

    }

}
