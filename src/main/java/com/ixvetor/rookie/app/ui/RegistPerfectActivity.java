/*
 * Final registration step: collects nickname, password and confirmation, with the phone and code
 * taken from intent extras set by the previous screen. Tapping the header's "完成" text runs
 * RegistPerfectSubmitClickListener. submitProfile then sends step "3" through
 * RegistrationSubmitter, and RegistPerfectSuccessCallback handles the answer.
 */
package com.ixvetor.rookie.app.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.ixvetor.rookie.app.R;
import com.ixvetor.rookie.app.remote.RegistrationSubmitter;
import com.ixvetor.rookie.app.util.Md5Util;
import com.ixvetor.rookie.app.widget.WidgetHeaderRightTxt;

public class RegistPerfectActivity extends Activity {
	private WidgetHeaderRightTxt header;
	EditText usernameEdit;
	EditText passwordEdit ;
	EditText confirmPasswordEdit;
	
	/**
	 * phone and code are null if the starting intent lacks those extras; they are set in onCreate
	 * and used only by submitProfile.
	 */
	String phone;
	String code;

	/**
	 * Step "3" resends the phone and code carried over from the previous screen. The password goes
	 * through Md5Util.toMd5 before sending, while the username is sent as typed.
	 */
	static void submitProfile(RegistPerfectActivity activity, String username, String password) {
		RegistrationSubmitter registerRequester = new RegistrationSubmitter(activity);
		registerRequester.setCallback(new RegistPerfectSuccessCallback(activity));
		registerRequester.register("3", activity.phone, activity.code,
				Md5Util.toMd5(password), username);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_regist_perfect);
		header = (WidgetHeaderRightTxt) findViewById(R.id.header);
		header.setTitle("完善资料");
		header.setRightTxt("完成");
		usernameEdit = (EditText) findViewById(R.id.username);
		passwordEdit = (EditText) findViewById(R.id.userpwd);
		confirmPasswordEdit = (EditText) findViewById(R.id.userconfirmpwd);
		header.setRightTxtClick(new RegistPerfectSubmitClickListener(this));
		Intent intent = getIntent();
		phone = intent.getStringExtra("phone");
		code = intent.getStringExtra("code");
	}

}
