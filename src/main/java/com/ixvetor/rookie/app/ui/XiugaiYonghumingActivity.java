/*
 * Changes the user name. onCreate saves the application context and links the back and confirm
 * buttons to listener classes. The confirm listener calls changeUserName, which shows a loading
 * dialog, posts a request signed the same way as the other account jobs, and passes the reply to
 * XiugaiYonghumingCallback.
 */
package com.ixvetor.rookie.app.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvetor.rookie.app.AppContext;
import com.ixvetor.rookie.app.R;
import com.ixvetor.rookie.app.remote.HttpTask;
import com.ixvetor.rookie.app.util.Md5Util;
import com.ixvetor.rookie.app.util.MessageUtil;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class XiugaiYonghumingActivity extends Activity {

    /**
     * This is an instance field, not static. changeUserName reaches it through the activity
     * argument, so that activity's onCreate must already have run.
     */
    AppContext appContext;
    EditText nameEdit;
    private Button confirmBtn;

    static void changeUserName(XiugaiYonghumingActivity activity, String userName) {
        MessageUtil.showLoadingDialog(activity, "修改中...", true);
        HttpTask request = new HttpTask();
        request.setUrl("https://api.courier.example/http/?reqfrom=ANDROID");
        long currentTimeMillis = System.currentTimeMillis();
        // One timestamp is used for the key and the time parameter. For time 1000 the string
        // hashed is "job=usernamechange&time=1000&version=2.6", and userName is not part of it.
        String signSource = "job=" + "usernamechange" + "&time=" + currentTimeMillis + "&version=" + "2.6";
        // Besides the stored login and the new name, the request carries a "tokeb" parameter that
        // is always an empty string.
        request.setParams(new NameValuePair[]{new BasicNameValuePair("job", "usernamechange"),
                new BasicNameValuePair("loginname", activity.appContext.getLoginName()),
                new BasicNameValuePair("loginpwd", activity.appContext.loginPwd),
                new BasicNameValuePair("username", userName),
                new BasicNameValuePair("time", "" + currentTimeMillis),
                new BasicNameValuePair("version", "2.6"),
                new BasicNameValuePair("key", Md5Util.toMd5(signSource)),
                new BasicNameValuePair("tokeb", "")});
        request.setCallback(new XiugaiYonghumingCallback(activity));
        request.start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xiugai_yonghuming);
        appContext = (AppContext) XiugaiYonghumingActivity.this
                .getApplicationContext();
        TextView titleText = (TextView) findViewById(R.id.header_title);
        titleText.setText("修改用户名");
        ((ImageView) findViewById(R.id.back_btn)).setOnClickListener(new XiugaiYonghumingBackListener(this));
        nameEdit = (EditText) findViewById(R.id.name_edt);
        confirmBtn = (Button) findViewById(R.id.confirm_btn);
        confirmBtn.setOnClickListener(new XiugaiYonghumingSubmitListener(this));
    }
}
