/*
 * Builds and sends a signed exchange request to the shop API. It adds the logged-in user's agent
 * name and the stored password from AppContext to the caller's fields. The reply goes to an
 * ExchangeCallback, which reads context and callback back from this object, so context must be an
 * Activity.
 */
package com.ixvetor.rookie.app.remote;

import android.content.Context;

import com.ixvetor.rookie.app.AppContext;
import com.ixvetor.rookie.app.util.MessageUtil;
import com.ixvetor.rookie.app.util.Md5Util;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public final class ExchangeSubmitter {
    /**
     * Optional. ExchangeCallback calls it only on a successful reply.
     */
    ExchangeListener callback;
    Context context;
    private AppContext appContext;
    private boolean loading = true;

    public ExchangeSubmitter(Context context) {
        this.context = context;
        this.appContext = (AppContext) context.getApplicationContext();
    }

    public final void setCallback(ExchangeListener callback) {
        this.callback = callback;
    }

    public final void exchange(String tId, String mobile, String gameUserId, String gameArea, String gameServer) {
        // The loading flag starts true and nothing here clears it, so every exchange shows the
        // dialog that ExchangeCallback later dismisses.
        if (this.loading) {
            MessageUtil.showLoadingDialog(this.context, "兑换中...", true);
        }
        HttpTask task = new HttpTask();
        task.setUrl("https://api.shop.example/http/?reqfrom=ANDROID");
        long time = System.currentTimeMillis();
        // signature source: job, time and version
        StringBuffer keybf = new StringBuffer();
        keybf.append("job=");
        keybf.append("exchange");
        keybf.append("&time=");
        keybf.append(time);
        keybf.append("&version=");
        keybf.append("2.6");
        // AppContext must already hold a logged-in user, since its agent name and loginPwd are
        // sent. The tid and game fields go through unchanged, and the mobile number goes under
        // "moblie".
        task.setParams(new NameValuePair[]{new BasicNameValuePair("job", "exchange"), new BasicNameValuePair("tid", tId), new BasicNameValuePair("moblie", mobile), new BasicNameValuePair("game_userid", gameUserId), new BasicNameValuePair("game_area", gameArea), new BasicNameValuePair("game_server", gameServer), new BasicNameValuePair("loginname", this.appContext.getLoginUser().getAgentname()), new BasicNameValuePair("loginpwd", this.appContext.loginPwd), new BasicNameValuePair("time", String.valueOf(time)), new BasicNameValuePair("version", "2.6"), new BasicNameValuePair("key", Md5Util.toMd5(keybf.toString()))});
        task.setResultListener(new ExchangeCallback(this));
        task.start();
    }
}
