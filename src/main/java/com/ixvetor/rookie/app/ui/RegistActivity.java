/*
 * Builds a single-page registration form with phone, verification code, password, confirmation and
 * nickname fields, a submit button and a get-code button. onCreate only finds the views, sets the
 * title and attaches listeners; each listener receives this activity, and the EditText fields are
 * package-visible while the two buttons stay private.
 */
package com.ixvetor.rookie.app.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvetor.rookie.app.R;

/**
 * 
 * @ClassName: RegistActivity
 * @Description: 注册界面
 */
public class RegistActivity extends Activity {

	/** 手机号码 **/
	EditText phoneEdit;
	/** 验证码 **/
	EditText codeEdit;
	/** 密码 **/
	EditText newPwdEdit;
	/** 确认密码 **/
	EditText confirmPwdEdit;
	/** 用户呢称 **/
	EditText usernameEdit;

	/** 提交 **/
	private Button doneButton;
	/** 获取验证码 **/
	private Button getCodeButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register);
		((TextView) findViewById(R.id.header_title)).setText("注册");
		((ImageView) findViewById(R.id.back_btn))
				.setOnClickListener(new RegistBackClickListener(this));
		phoneEdit = (EditText) findViewById(R.id.phone);
		codeEdit = (EditText) findViewById(R.id.checkcode);
		newPwdEdit = (EditText) findViewById(R.id.newpwd);
		confirmPwdEdit = (EditText) findViewById(R.id.confirmpwd);
		usernameEdit = (EditText) findViewById(R.id.username);
		/**
		* 提交
		*/
		doneButton = (Button) findViewById(R.id.done_btn);
		// The submit listener receives the activity rather than the field values, so it reads the
		// EditText fields at click time.
		doneButton.setOnClickListener(new RegistSubmitClickListener(this));
		/**
		* 获取验证码
		*/
		getCodeButton = (Button) findViewById(R.id.getcode_btn);
		getCodeButton
				.setOnClickListener(new RegistSendCodeClickListener(this));
	}
}
