/*
 * Sends a signed food-score request for one order and hands the reply to FoodScoreSubmitCallback.
 * The request carries the score and review text, plus the login name and stored password from
 * AppContext. The application context is cast to AppContext, so a plain Application would throw
 * ClassCastException in the constructor.
 */
package com.ixvetor.rookie.app.remote;

import android.content.Context;

import com.ixvetor.rookie.app.AppContext;
import com.ixvetor.rookie.app.util.MessageUtil;
import com.ixvetor.rookie.app.util.Md5Util;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public final class FoodScoreSubmitter {
    ScoreListener callback;
    Context context;
    private AppContext appContext;
    private boolean loading = false;

    public FoodScoreSubmitter(Context context) {
        this.context = context;
        this.appContext = (AppContext) context.getApplicationContext();
    }

    public final void setCallback(ScoreListener callback) {
        this.callback = callback;
    }

    public final void submitScore(String orderId, String orderName, String score, String content) {
        if (this.loading) {
            MessageUtil.showToast(this.context, "加载中...", 1000);
        }
        HttpTask task = new HttpTask();
        task.setUrl("https://api.shop.example/http/?reqfrom=ANDROID");
        long time = System.currentTimeMillis();
        // signature source: job, time and version
        StringBuffer keybf = new StringBuffer();
        keybf.append("job=");
        keybf.append("food_score");
        keybf.append("&time=");
        keybf.append(time);
        keybf.append("&version=");
        keybf.append("2.6");
        // orderId is sent as "id" and orderName as "ordername". score and content are sent as
        // given, with no checks. Only job, time and version are signed, so with time 1234 the key
        // is the MD5 of "job=food_score&time=1234&version=2.6".
        task.setParams(new NameValuePair[]{new BasicNameValuePair("job", "food_score"), new BasicNameValuePair("loginname", this.appContext.getLoginName()), new BasicNameValuePair("loginpwd", this.appContext.loginPwd), new BasicNameValuePair("ordername", orderName), new BasicNameValuePair("id", orderId), new BasicNameValuePair("score", score), new BasicNameValuePair("content", content), new BasicNameValuePair("time", String.valueOf(time)), new BasicNameValuePair("version", "2.6"), new BasicNameValuePair("key", Md5Util.toMd5(keybf.toString()))});
        task.setResultListener(new FoodScoreSubmitCallback(this));
        task.start();
    }
}
