/*
 * First step of phone registration: the user types a phone number and taps the button, whose
 * listener receives this activity. requestCode asks RegisterCodeSender to send a code to that
 * number and passes both the activity and the phone to RegistInputPhoneSuccessCallback. onCreate
 * adds the activity to ActivityStack.
 */
package com.ixvetor.rookie.app.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvetor.rookie.app.ActivityStack;
import com.ixvetor.rookie.app.R;
import com.ixvetor.rookie.app.remote.RegisterCodeSender;

public class RegistInputPhoneActivity extends Activity {
	
	EditText phoneEdit;
	private Button getCodeButton;

	/**
	 * Each call builds a new sender, so repeated taps send repeated requests.
	 */
	static void requestCode(RegistInputPhoneActivity activity, String phone) {
		RegisterCodeSender sendCodeRequester = new RegisterCodeSender(activity);
		sendCodeRequester.setListener(new RegistInputPhoneSuccessCallback(activity, phone));
		sendCodeRequester.sendRegisterCode(phone);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_regist_input_phone);
		((TextView)findViewById(R.id.header_title)).setText("输入手机号");
		((ImageView)findViewById(R.id.back_btn)).setOnClickListener(new RegistInputPhoneBackClickListener(this));
		phoneEdit = (EditText)findViewById(R.id.edt_phone);
		getCodeButton = (Button)findViewById(R.id.btn_getcode);
		getCodeButton.setOnClickListener(new RegistInputPhoneNextClickListener(this));
		ActivityStack.getInstance();
		ActivityStack.add(this);
	}
}
