/*
 * Second step of phone registration: shows the number from the "phone" extra, takes the SMS code
 * and runs a 60-second resend countdown. startCountdown greys out the resend text, removes its
 * click listener and starts a Timer that runs RegistCountdownTask once a second. resetResendButton
 * restores the clickable "免费获取" state and cancels that timer. verifyCode sends registration step
 * "2" with the phone and code, and resendCode asks for a new code. The activity adds itself to
 * ActivityStack, and onDestroy cancels any running timer.
 */
package com.ixvetor.rookie.app.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvetor.rookie.app.ActivityStack;
import com.ixvetor.rookie.app.R;
import com.ixvetor.rookie.app.remote.RegistrationSubmitter;
import com.ixvetor.rookie.app.remote.RegisterCodeSender;

import java.util.Timer;

public class RegistInputCodeActivity extends Activity {
	EditText codeEdit;
	private Button nextButton;
	TextView resendText;
	private TextView phoneText;
	String phone;
	/**
	 * Seconds left before a resend is allowed; both startCountdown and resetResendButton set it to
	 * 60.
	 */
	int countdown;
	/**
	 * Null whenever no countdown runs; resetResendButton and onDestroy set it back to null after
	 * cancelling.
	 */
	Timer countdownTimer ;

	/**
	 * For 45 seconds left this returns "重发验证码(45)".
	 */
	static String formatResendText(int seconds) {
		return new StringBuffer().append("重发验证码(").append(seconds).append(")").toString();
	}
	
	final void startCountdown() {
		this.countdown = 60;
		resendText.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.sendcode_noclick_bg));
		resendText.setTextColor(Color.WHITE);
		resendText.setOnClickListener(null);
		// If a timer is already running, only the count goes back to 60 and the existing timer
		// keeps ticking, so at most one timer is started here.
		if (countdownTimer == null) {
			countdownTimer = new Timer();
			// First run has no delay and repeats every 1000 ms on the Timer's own background
			// thread, not on the UI thread.
			countdownTimer.schedule(new RegistCountdownTask(this),0, 1000);
		}
	}

	static void verifyCode(RegistInputCodeActivity activity, String code) {
		RegistrationSubmitter registerRequester = new RegistrationSubmitter(activity);
		registerRequester.setCallback(new RegistInputCodeSuccessCallback(activity, code));
		// Step "2" carries only the phone and code; the password and username arguments are empty
		// strings.
		registerRequester.register("2", activity.phone, code, "", "");
	}

	static void resendCode(RegistInputCodeActivity activity, String phone) {
		RegisterCodeSender sendCodeRequester = new RegisterCodeSender(activity);
		sendCodeRequester.setListener(new RegistInputCodeCallback(activity));
		sendCodeRequester.sendRegisterCode(phone);
	}

	static void resetResendButton(RegistInputCodeActivity activity) {
		activity.resendText.setBackgroundDrawable(activity.getResources().getDrawable(
				R.drawable.sendcode_click_bg));
		activity.resendText.setTextColor(activity.getResources().getColor(R.color.orange));
		activity.resendText.setText("免费获取");
		activity.resendText.setOnClickListener(new RegistResendClickListener(activity));
		// Resetting to 60 means the next startCountdown begins a full countdown.
		activity.countdown = 60;
		if (activity.countdownTimer != null) {
			activity.countdownTimer.cancel();
			activity.countdownTimer = null;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_regist_input_code);
		((TextView)findViewById(R.id.header_title)).setText("输入验证码");
		((ImageView)findViewById(R.id.back_btn)).setOnClickListener(new RegistInputCodeBackClickListener(this));
		phoneText = (TextView) findViewById(R.id.recv_phone); 
		codeEdit = (EditText) findViewById(R.id.edt_code);  
		resendText = (TextView) findViewById(R.id.send_code_again); 
		nextButton = (Button) findViewById(R.id.btn_next);
		nextButton.setOnClickListener(new RegistInputCodeNextClickListener(this));
		resendText = (TextView) findViewById(R.id.send_code_again);
		Intent intent = getIntent();
		phone = intent.getStringExtra("phone");
		phoneText.setText("+86 "+phone); 
		startCountdown();		
		ActivityStack.getInstance();
		ActivityStack.add(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancelling here stops RegistCountdownTask from running after the activity is gone.
		if (countdownTimer != null) {
			countdownTimer.cancel();
			countdownTimer = null;
		}
	}
}
