/*
 * Sends user feedback. onCreate saves the application context and links the back and commit
 * buttons to listener classes. submitFeedback takes contact and content from its caller, shows a
 * loading dialog, posts them with the stored login and a signature, and passes the reply to
 * YijianFankuiCallback.
 */
package com.ixvetor.rookie.app.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ixvetor.rookie.app.AppContext;
import com.ixvetor.rookie.app.R;
import com.ixvetor.rookie.app.remote.HttpTask;
import com.ixvetor.rookie.app.util.Md5Util;
import com.ixvetor.rookie.app.util.MessageUtil;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class YijianFankuiActivity extends Activity {

    private Button commitBtn;
    AppContext appContext;
    EditText feedbackEdit;

    /**
     * The text fields are not read here. The caller supplies contact and content, so any check on
     * them belongs to the caller.
     */
    static void submitFeedback(YijianFankuiActivity activity, String contact, String content) {
        MessageUtil.showLoadingDialog(activity, "提交中...", true);
        HttpTask request = new HttpTask();
        request.setUrl("https://api.courier.example/http/?reqfrom=ANDROID");
        long currentTimeMillis = System.currentTimeMillis();
        // The signature covers job, time and the fixed version only. With time 1000 the string
        // hashed is "job=feedback&time=1000&version=2.6", so the feedback text does not affect the
        // key.
        String signSource = "job=" + "feedback" + "&time=" + currentTimeMillis + "&version=" + "2.6";
        request.setParams(new NameValuePair[]{new BasicNameValuePair("job", "feedback"),
                new BasicNameValuePair("loginname", activity.appContext.getLoginName()),
                new BasicNameValuePair("loginpwd", activity.appContext.loginPwd),
                new BasicNameValuePair("contact", contact),
                new BasicNameValuePair("content", content),
                new BasicNameValuePair("time", "" + currentTimeMillis),
                new BasicNameValuePair("version", "2.6"),
                new BasicNameValuePair("key", Md5Util.toMd5(signSource))});
        request.setCallback(new YijianFankuiCallback(activity));
        request.start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yijianfankui);
        appContext = (AppContext) YijianFankuiActivity.this
                .getApplicationContext();
        ((TextView) findViewById(R.id.header_title)).setText("意见反馈");
        findViewById(R.id.back_btn).setOnClickListener(new YijianFankuiBackListener(this));
        feedbackEdit = (EditText) findViewById(R.id.yijian_edt);
        commitBtn = (Button) findViewById(R.id.commit_btn);
        commitBtn.setOnClickListener(new YijianFankuiSubmitListener(this));
    }
}
