/*
 * Sends a debug log text to the shop API as a signed form request and hands the server's reply to
 * a DebugCallback built around this submitter.
 */
package com.ixvetor.rookie.app.remote;

import com.ixvetor.rookie.app.util.Md5Util;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public final class DebugSubmitter {
    public final void submitDebugLog(String content) {
        HttpTask task = new HttpTask();
        task.setUrl("http://api.shop.example/http/?reqfrom=ANDROID");
        long time = System.currentTimeMillis();
        // signature source: job, time and version
        StringBuffer keybf = new StringBuffer();
        keybf.append("job=");
        keybf.append("debug");
        keybf.append("&time=");
        keybf.append(time);
        keybf.append("&version=");
        keybf.append("2.6");
        // The content text is not part of the hashed key; with time 1234 the key is the MD5 of
        // "job=debug&time=1234&version=2.6".
        task.setParams(new NameValuePair[]{new BasicNameValuePair("job", "debug"), new BasicNameValuePair("content", content), new BasicNameValuePair("time", String.valueOf(time)), new BasicNameValuePair("version", "2.6"), new BasicNameValuePair("key", Md5Util.toMd5(keybf.toString()))});
        task.setResultListener(new DebugCallback(this));
        task.start();
    }
}
