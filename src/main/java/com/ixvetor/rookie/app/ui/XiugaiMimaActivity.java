/*
 * Changes the account password. onCreate stores the application context in a static field and
 * links the back and confirm buttons to listener classes. The confirm listener calls
 * changePassword, which shows a loading dialog, posts a signed request with the stored login and
 * the new password, and passes the reply to XiugaiMimaCallback.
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

public class XiugaiMimaActivity extends Activity {

    /**
     * This field is static, so changePassword can read it from a static method. It is only set in
     * onCreate, so onCreate must run before changePassword.
     */
    static AppContext appContext;
    EditText oldPwdEdit, newPwdEdit, confirmPwdEdit;
    private Button confirmBtn;

    static void changePassword(XiugaiMimaActivity activity, String newPassword) {
        MessageUtil.showLoadingDialog(activity, "修改中...", false);
        HttpTask request = new HttpTask();
        request.setUrl("https://api.courier.example/http/?reqfrom=ANDROID");
        long currentTimeMillis = System.currentTimeMillis();
        // The signature covers only job, time and the fixed version, not the login or the new
        // password. One timestamp feeds both the key and the time parameter, so the two always
        // match: time 1000 gives the string "job=passwordchange&time=1000&version=2.6" before
        // hashing.
        String signSource = "job=" + "passwordchange" + "&time=" + currentTimeMillis + "&version=" + "2.6";
        // The login name and password come from AppContext. newPassword is sent exactly as the
        // caller passes it, and no hash is applied here.
        request.setParams(new NameValuePair[]{new BasicNameValuePair("job", "passwordchange"),
                new BasicNameValuePair("loginname", appContext.getLoginName()),
                new BasicNameValuePair("loginpwd", appContext.loginPwd),
                new BasicNameValuePair("newpassword", newPassword),
                new BasicNameValuePair("time", "" + currentTimeMillis),
                new BasicNameValuePair("version", "2.6"),
                new BasicNameValuePair("key", Md5Util.toMd5(signSource))});
        request.setCallback(new XiugaiMimaCallback(activity));
        request.start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xiugai_mima);
        appContext = (AppContext) XiugaiMimaActivity.this
                .getApplicationContext();
        TextView titleText = (TextView) findViewById(R.id.header_title);
        titleText.setText("修改密码");
        ((ImageView) findViewById(R.id.back_btn)).setOnClickListener(new XiugaiMimaBackListener(this));
        oldPwdEdit = (EditText) findViewById(R.id.old_pwd_edt);
        newPwdEdit = (EditText) findViewById(R.id.new_pwd_edt);
        confirmPwdEdit = (EditText) findViewById(R.id.confirm_pwd_edt);
        confirmBtn = (Button) findViewById(R.id.confirm_btn);
        confirmBtn.setOnClickListener(new XiugaiMimaSubmitListener(this));
    }
}
