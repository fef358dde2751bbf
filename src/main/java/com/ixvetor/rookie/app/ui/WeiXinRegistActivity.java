/*
 * WeChat registration: the user enters a phone number and requests a code, and the code is
 * submitted together with the openId from the "info" extra as a bind request. Sending a code
 * starts a 60-second countdown driven by a Timer that runs CountdownTimerTask each second.
 * resetSendCodeButton restores the clickable state and cancels the timer. saveLoginInfo stores the
 * credentials and kid for auto-login, and the activity registers itself with ActivityStack.
 */
package com.ixvetor.rookie.app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ixvetor.rookie.app.ActivityStack;
import com.ixvetor.rookie.app.AppContext;
import com.ixvetor.rookie.app.R;
import com.ixvetor.rookie.app.remote.WeixinCodeSender;
import com.ixvetor.rookie.app.remote.WeixinBinder;

import java.util.Timer;

public class WeiXinRegistActivity extends Activity {
	AppContext appContext;
	EditText phoneEdit;
	EditText codeEdit;

	TextView sendCodeButton;

	private Button nextButton;
	/**
	 * Set back to 60 by both resetSendCodeButton and startCountdown.
	 */
	int countdown;// 倒计时秒数
	Timer countdownTimer;
	String openId;

	// 倒计时期间按钮上显示的文字
	static String countdownText(int seconds) {
		// For example, 45 gives "重发验证码(45)".
		return new StringBuffer().append("重发验证码(").append(seconds)
				.append(")").toString();
	}

	/**
	 * Sets the initial button state from onCreate. Clearing the timer here also lets the next
	 * startCountdown create a new one.
	 */
	final void resetSendCodeButton() {
		sendCodeButton.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.sendcode_click_bg));
		sendCodeButton.setTextColor(getResources().getColor(R.color.orange));
		sendCodeButton.setText("免费获取");
		sendCodeButton.setOnClickListener(new SendCodeClickListener(this));
		// 时间重置
		countdown = 60;
		if (countdownTimer != null) {
			countdownTimer.cancel();
			countdownTimer = null;
		}
	}

	void sendCode(String phone) {
		WeixinCodeSender requester = new WeixinCodeSender(this);
		requester.setListener(new SendCodeCallback(this));
		requester.sendWeixinCode(phone);
	}

	void verifyCode(String phone, String code) {
		// 代码里没有单独校验验证码的接口: 验证码随绑定请求(login_weixin_bund)一起提交, 由后台校验
		register(phone, openId, code);
	}

	void register(String phone, String openId, String verifyCode) {
		WeixinBinder requester = new WeixinBinder(this);
		requester.setListener(new RegisterCallback(this));
		requester.bindWeixin(phone, openId, verifyCode);
	}

	// 保存登录信息，下次自动登录
	void saveLoginInfo(String userName, String userPwd) {
		// kid is read from appContext.getLoginUser(), so this must run after the login user has
		// been set.
		SharedPreferences.Editor editor = getSharedPreferences("loginUse",
				Context.MODE_PRIVATE).edit();
		editor.putString("userName", userName);
		editor.putString("kid", appContext.getLoginUser().getKid());
		editor.putString("userPwd", userPwd);
		editor.putBoolean("isAutoLogin", true);
		editor.commit();
	}

	// 开始每秒一次的倒计时，期间按钮不可点击
	void startCountdown() {
		countdown = 60;
		sendCodeButton.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.sendcode_noclick_bg));
		sendCodeButton.setTextColor(Color.WHITE);
		sendCodeButton.setOnClickListener(null);
		// The null check keeps a single timer; its first tick runs with no delay.
		if (countdownTimer == null) {
			countdownTimer = new Timer();
			countdownTimer.schedule(new CountdownTimerTask(this), 0, 1000);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_weixin_regist);
		appContext = (AppContext) getApplicationContext();
		openId = getIntent().getStringExtra("info");
		TextView title = (TextView) findViewById(R.id.header_title);
		title.setText("微信注册");
		findViewById(R.id.back_btn).setOnClickListener(new FinishClickListener(this));
		codeEdit = (EditText) findViewById(R.id.edt_code);
		sendCodeButton = (TextView) findViewById(R.id.send_code_again);
		nextButton = (Button) findViewById(R.id.btn_next);
		phoneEdit = (EditText) findViewById(R.id.phone_edt);
		nextButton.setOnClickListener(new RegisterClickListener(this));
		resetSendCodeButton();
		// The result of getInstance is discarded, and add is called statically.
		ActivityStack.getInstance();
		ActivityStack.add(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (countdownTimer != null) {
			countdownTimer.cancel();
			countdownTimer = null;
		}
	}
}
