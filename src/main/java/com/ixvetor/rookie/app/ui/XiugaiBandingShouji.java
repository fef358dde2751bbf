/*
 * Lets the user move the account to a new phone number. onCreate wires the back, send-code and
 * confirm buttons to separate listener objects, and those listeners call back into the static
 * helpers here with the activity passed in. submitChange checks the form and, only when every
 * check passes, sends the old number, the password hash and the new number through
 * MobileVerifyCodeRequester, with the reply going to ModifyPhoneResultListener. startCountdown and
 * resetGetCodeView share the countdown and timer fields: the first locks the code button and
 * starts a Timer task, and the second unlocks the button and stops that Timer.
 */
package com.ixvetor.rookie.app.ui;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ixvetor.rookie.app.R;
import com.ixvetor.rookie.app.remote.MobileVerifyCodeRequester;
import com.ixvetor.rookie.app.util.Md5Util;
import com.ixvetor.rookie.app.util.StringUtil;
import com.ixvetor.rookie.app.util.MessageUtil;

import java.util.Timer;

public class XiugaiBandingShouji extends Activity {

    EditText oldPhoneEdit, newPhoneEdit, codeEdit, pwdEdit;
    TextView getCodeView;
    int countdown;
    Timer timer;
    private Button confirmBtn;

    /**
     * Builds the countdown label from the seconds left: with seconds 42 the text ends in "(42)".
     */
    static String getResendText(int seconds) {
        return "重发验证码(" + seconds + ")";
    }

    /**
     * Checks stop at the first failure in a fixed order: old phone, password, new phone, then new
     * equal to old. Each failure shows a 1000 ms toast and focuses the field at fault, so the user
     * fixes one thing at a time. Only the MD5 of the password is passed on, never the typed text.
     */
    static void submitChange(XiugaiBandingShouji shouji) {
        String oldPhone = shouji.oldPhoneEdit.getText().toString();
        String pwd = shouji.pwdEdit.getText().toString();
        String newPhone = shouji.newPhoneEdit.getText().toString();
        if (StringUtil.isEmpty(oldPhone)) {
            MessageUtil.showToast(shouji, "请输入之前绑定的手机号码", 1000);
            shouji.oldPhoneEdit.requestFocus();
        } else if (StringUtil.isEmpty(pwd)) {
            MessageUtil.showToast(shouji, "请输入登录密码", 1000);
            shouji.pwdEdit.requestFocus();
        } else if (StringUtil.isEmpty(newPhone)) {
            MessageUtil.showToast(shouji, "请输入新的手机号码", 1000);
            shouji.newPhoneEdit.requestFocus();
        } else if (newPhone.equals(oldPhone)) {
            MessageUtil.showToast(shouji, "新手机号和之前绑定的手机号一样,请重试", 1000);
            shouji.newPhoneEdit.requestFocus();
        } else {
            MobileVerifyCodeRequester request = new MobileVerifyCodeRequester(shouji);
            request.setCallback(new ModifyPhoneResultListener(shouji));
            request.requestMobileVerifyCode(oldPhone, Md5Util.toMd5(pwd), newPhone);
        }
    }

    // Disables the code button and starts the one-second countdown
    static void startCountdown(XiugaiBandingShouji shouji) {
        // Set to 60 before the task is scheduled, so the first tick counts down from 60.
        shouji.countdown = 60;
        shouji.getCodeView.setBackgroundDrawable(shouji.getResources().getDrawable(R.drawable.sendcode_noclick_bg));
        shouji.getCodeView.setTextColor(Color.WHITE);
        // With no listener, taps during the countdown cannot ask for another code.
        shouji.getCodeView.setOnClickListener(null);
        // A second call while a Timer exists reuses it instead of adding a task that would also
        // tick the shared counter. The delay of 0 makes the first tick run at once.
        if (shouji.timer == null) {
            shouji.timer = new Timer();
            shouji.timer.schedule(new ModifyPhoneCountdownTask(shouji), 0L, 1000L);
        }
    }

    // Makes the code button clickable again and stops the countdown
    static void resetGetCodeView(XiugaiBandingShouji shouji) {
        shouji.getCodeView.setBackgroundDrawable(shouji.getResources().getDrawable(R.drawable.sendcode_click_bg));
        shouji.getCodeView.setTextColor(shouji.getResources().getColor(R.color.orange));
        shouji.getCodeView.setText("获取验证码");
        shouji.getCodeView.setOnClickListener(new ModifyPhoneResendCodeClickListener(shouji));
        // The counter goes back to 60 so the next startCountdown begins from a full count.
        shouji.countdown = 60;
        if (shouji.timer != null) {
            // A cancelled Timer cannot schedule again, so the field is cleared and startCountdown
            // builds a new one.
            shouji.timer.cancel();
            shouji.timer = null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xiugai_banding_shoujhao);
        TextView titleText = (TextView) findViewById(R.id.header_title);
        titleText.setText("绑定手机号码");
        findViewById(R.id.back_btn).setOnClickListener(new ModifyPhoneCloseClickListener(this));
        oldPhoneEdit = (EditText) findViewById(R.id.old_phone);
        newPhoneEdit = (EditText) findViewById(R.id.new_phone);
        codeEdit = (EditText) findViewById(R.id.code);
        pwdEdit = (EditText) findViewById(R.id.login_pwd);
        getCodeView = (TextView) findViewById(R.id.get_code);
        confirmBtn = (Button) findViewById(R.id.confirm_btn);
        // The first tap goes to ModifyPhoneSendCodeClickListener; after resetGetCodeView the
        // button uses ModifyPhoneResendCodeClickListener.
        getCodeView.setOnClickListener(new ModifyPhoneSendCodeClickListener(this));
        confirmBtn.setOnClickListener(new ModifyPhoneSubmitClickListener(this));
    }
}
