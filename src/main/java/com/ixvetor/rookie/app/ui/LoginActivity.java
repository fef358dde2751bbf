/*
 * Login screen. On create it prefills the username from the "loginUse" preferences, marks the app
 * logged out and pushes itself onto ActivityStack. The login button's listener leads to login,
 * which sends the credentials with a loading indicator and passes the reply to
 * LoginSuccessCallback. saveLoginInfo writes the username, kid, hashed password and auto-login
 * choice back to the same preferences. The back key sets CartState.count before finishing.
 */
package com.ixvetor.rookie.app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvetor.rookie.app.ActivityStack;
import com.ixvetor.rookie.app.AppContext;
import com.ixvetor.rookie.app.R;
import com.ixvetor.rookie.app.bean.CartState;
import com.ixvetor.rookie.app.remote.LoginSubmitter;
import com.ixvetor.rookie.app.util.Md5Util;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class LoginActivity extends Activity {
	EditText userName;
	EditText userPwd;
	private TextView forgetPwd;
	private TextView registView;
	private LinearLayout fasterLogin;
	private Button loginBtn;
	private CheckBox autoLogin;
	/**
	 * Assigned in onCreate, so saveLoginInfo must not run before it.
	 */
	SharedPreferences prefs;
	AppContext appContext;
	IWXAPI wxApi;
	/**
	 * The loading indicator is turned on before the request is sent.
	 */
	static void login(LoginActivity activity, String name, String password){
		LoginSubmitter request=new LoginSubmitter(activity);
		request.enableLoading();
		request.setCallback(new LoginSuccessCallback(activity));
		request.login(name, password);
	}
	static void saveLoginInfo(LoginActivity activity){
		SharedPreferences.Editor editor=activity.prefs.edit();
		editor.putString("userName", activity.userName.getText().toString());
		editor.putString("kid", activity.appContext.getLoginUser().getKid());
		// The password is stored through Md5Util, not as typed. The kid comes from the
		// appContext user, so the user must be set before this runs.
		editor.putString("userPwd", Md5Util.toMd5(activity.userPwd.getText().toString()));
		// Auto-login follows the autoLogin checkbox.
		editor.putBoolean("isAutoLogin", activity.autoLogin.isChecked());
		// commit writes synchronously and returns only after the values are stored.
		editor.commit();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		appContext=(AppContext)this.getApplicationContext();
		wxApi=WXAPIFactory.createWXAPI(this, "YOUR_WEIXIN_APP_ID");
		((TextView)this.findViewById(R.id.header_title)).setText("用户登录");
		findViewById(R.id.back_btn).setOnClickListener(new LoginCancelListener(this));
		userName=(EditText)this.findViewById(R.id.user_name);
		userPwd=(EditText)this.findViewById(R.id.user_pwd);
		forgetPwd=(TextView)this.findViewById(R.id.forget_pwd);
		forgetPwd.setOnClickListener(new ForgetPwdListener(this));
		registView=(TextView)this.findViewById(R.id.regist);
		registView.setOnClickListener(new RegisterListener(this));
		autoLogin=(CheckBox)this.findViewById(R.id.auto_login);
		loginBtn=(Button)this.findViewById(R.id.login_btn);
		loginBtn.setOnClickListener(new LoginSubmitListener (this));
		fasterLogin=(LinearLayout)this.findViewById(R.id.faster_login);
		fasterLogin.setOnClickListener(new WechatLoginListener(this));
		// These are the same preferences saveLoginInfo writes. The username defaults to an empty
		// string when none is saved.
		prefs=this.getSharedPreferences("loginUse", Context.MODE_PRIVATE);
		userName.setText(prefs.getString("userName", ""));
		// The box always starts unchecked, whatever "isAutoLogin" value is stored.
		autoLogin.setChecked(false);
		// appContext is marked logged out every time this screen is created.
		appContext.setLoggedIn(false);
		// Defaults to false when the "info" extra is absent.
		this.fromCheckout=this.getIntent().getBooleanExtra("info", false);
		// The screen is added to ActivityStack on top of the screens already there.
		ActivityStack.getInstance();
		ActivityStack.add(this);
	}
	boolean fromCheckout=false;
@Override
public boolean onKeyDown(int keyCode, KeyEvent event) {
	if(keyCode==KeyEvent.KEYCODE_BACK){
		// Sets the shared CartState.count to 4 before the screen closes.
		CartState.count=4;
		this.finish();
	}
	// The event is still passed to super, so back is not consumed here.
	return super.onKeyDown(keyCode, event);
}
}
