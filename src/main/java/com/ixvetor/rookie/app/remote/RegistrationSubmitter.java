/*
 * Sends one step of a multi-step signup to the shop API as a signed form and passes the reply to
 * RegistrationCallback. The step value decides which of the given inputs are sent. Each call takes
 * every input but sends only those its step needs. RegistrationCallback reads callback and context
 * back from this object.
 */
package com.ixvetor.rookie.app.remote;

import android.content.Context;

import com.ixvetor.rookie.app.AppContext;
import com.ixvetor.rookie.app.util.Md5Util;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public final class RegistrationSubmitter {
    RegistrationListener callback;
    Context context;
    private AppContext appContext;
    private boolean loading = false;

    public RegistrationSubmitter(Context context) {
        this.context = context;
        this.appContext = (AppContext) context.getApplicationContext();
    }

    public final void setCallback(RegistrationListener callback) {
        this.callback = callback;
    }

    public final void register(String step, String agentName, String code, String password, String mobile) {
        HttpTask task = new HttpTask();
        task.setUrl("https://api.shop.example/http/?reqfrom=ANDROID");
        long time = System.currentTimeMillis();
        // signature source: job, time and version
        StringBuffer keybf = new StringBuffer();
        keybf.append("job=");
        keybf.append("registration");
        keybf.append("&time=");
        keybf.append(time);
        keybf.append("&version=");
        keybf.append("2.6");
        // Step "1" sends only the login name. With time 1234, every branch signs
        // "job=registration&time=1234&version=2.6".
        if ("1".equals(step)) {
            task.setParams(new NameValuePair[]{new BasicNameValuePair("job", "registration"), new BasicNameValuePair("loginname", agentName), new BasicNameValuePair("version", "2.6"), new BasicNameValuePair("step", step), new BasicNameValuePair("key", Md5Util.toMd5(keybf.toString())), new BasicNameValuePair("time", String.valueOf(time))});
        } else if ("2".equals(step)) {
            // Step "2" adds the verification code to the login name.
            task.setParams(new NameValuePair[]{new BasicNameValuePair("job", "registration"), new BasicNameValuePair("verifycode", code), new BasicNameValuePair("loginname", agentName), new BasicNameValuePair("step", step), new BasicNameValuePair("version", "2.6"), new BasicNameValuePair("key", Md5Util.toMd5(keybf.toString())), new BasicNameValuePair("time", String.valueOf(time))});
        } else {
            // Any other step falls through to here, including null, since equals is called on the
            // literals. It sends password, mobile as username, code and login name.
            task.setParams(new NameValuePair[]{new BasicNameValuePair("job", "registration"), new BasicNameValuePair("loginpwd", password), new BasicNameValuePair("username", mobile), new BasicNameValuePair("verifycode", code), new BasicNameValuePair("loginname", agentName), new BasicNameValuePair("version", "2.6"), new BasicNameValuePair("step", step), new BasicNameValuePair("key", Md5Util.toMd5(keybf.toString())), new BasicNameValuePair("time", String.valueOf(time))});
        }
        // The submitter itself is passed so RegistrationCallback can reach callback and context.
        task.setResultListener(new RegistrationCallback(this));
        task.start();
    }
}
