/*
 * Runs the forgot-password form: four inputs, a send-code button and a done button whose listeners
 * hold this activity. sendCheckCode asks ForgetCodeSender for a code, with ForgetPwdUiCallback
 * receiving the reply. startCountdown disables the code button and starts a one-second Timer task;
 * resetCodeButton restores the button's look and listener and cancels the timer. countdown and
 * countdownTimer are shared by these helpers and CountdownTask, and startCountdown creates a Timer
 * only when the field is null.
 */
package com.ixvetor.rookie.app.ui;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ixvetor.rookie.app.R;
import com.ixvetor.rookie.app.remote.ForgetCodeSender;

import java.util.Timer;

/**
 * 忘记密码
 */
public class FrogetPwdActivity extends Activity{
	private Button doneButton;
	EditText phoneInput, checkCodeInput, newPwdInput, confirmPwdInput;
	TextView getCodeButton;

	Timer countdownTimer;
	/**
	 * Seconds left; startCountdown and resetCodeButton both set it back to 60.
	 */
	int countdown = 0;

	/**
	 * Example: resendText(45) returns "重发验证码(45)".
	 */
	static String resendText(int seconds){
		return "重发验证码(" + seconds + ")";
	}

	/**
	 * ForgetPwdUiCallback handles the reply to the code request.
	 */
	static void sendCheckCode(FrogetPwdActivity activity, String phone){
		ForgetCodeSender request = new ForgetCodeSender(activity);
		request.setListener(new ForgetPwdUiCallback(activity));
		request.sendForgetCode(phone);
	}

	// 开始60秒倒计时，期间按钮不可点击
	static void startCountdown(FrogetPwdActivity activity){
		activity.countdown = 60;
		activity.getCodeButton.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.sendcode_noclick_bg));
		activity.getCodeButton.setTextColor(Color.WHITE);
		// Removing the listener is what blocks repeat taps during the countdown; resetCodeButton
		// installs a new one.
		activity.getCodeButton.setOnClickListener(null);
		if (activity.countdownTimer == null){
			activity.countdownTimer = new Timer();
			// Delay 0 runs the first tick at once, then every 1000 ms on the Timer's own
			// background thread rather than the UI thread.
			activity.countdownTimer.schedule(new CountdownTask(activity), 0L, 1000L);
		}
	}

	static void resetCodeButton(FrogetPwdActivity activity){
		activity.getCodeButton.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.sendcode_click_bg));
		activity.getCodeButton.setTextColor(activity.getResources().getColor(R.color.orange));
		activity.getCodeButton.setText("免费获取");
		activity.getCodeButton.setOnClickListener(new ForgetPwdResendListener(activity));
		activity.countdown = 60;
		// 停止计时
		if (activity.countdownTimer != null){
			activity.countdownTimer.cancel();
			// Nulling the field lets the next startCountdown build a fresh Timer, since a
			// cancelled Timer cannot schedule new tasks.
			activity.countdownTimer = null;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_frogetpwd);
        ((TextView) findViewById(R.id.header_title)).setText("忘记密码");
        findViewById(R.id.back_btn).setOnClickListener(new FrogetPwdActivityFinishListener(this));

        phoneInput = (EditText)findViewById(R.id.phone);
        checkCodeInput = (EditText)findViewById(R.id.checkcode);
        newPwdInput = (EditText)findViewById(R.id.newpwd);
        confirmPwdInput = (EditText)findViewById(R.id.confirmpwd);
        getCodeButton = (TextView)findViewById(R.id.getcode_btn);
        doneButton = (Button)findViewById(R.id.done_btn);

        doneButton.setOnClickListener(new ForgetPwdSubmitListener(this));

        getCodeButton.setOnClickListener(new ForgetPwdSendCodeListener(this));
	}
}
