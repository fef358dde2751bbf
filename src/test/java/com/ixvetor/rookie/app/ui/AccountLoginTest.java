/*
 * Covers phone-and-password login through LoginActivity. It stores the MD5 of the password in the
 * app and in the "loginUse" preferences, and honours the auto-login box. Where the screen goes
 * after success depends on how it was opened. open builds the screen from the given intent, so the
 * tests control its extras.
 */
package com.ixvetor.rookie.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.CheckBox;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import com.ixvetor.rookie.app.AppContext;
import com.ixvetor.rookie.app.R;
import com.ixvetor.rookie.app.StandIn;
import com.ixvetor.rookie.app.bean.CartState;
import com.ixvetor.rookie.app.util.Md5Util;

/**
 * 任务 20：账号密码登录（LoginActivity → login，MD5 密码，保存登录信息，回到来处）。
 */
@RunWith(RobolectricTestRunner.class)
public class AccountLoginTest {
	/**
	 * The context from startFresh, whose login state and preferences the tests read.
	 */
	private AppContext app;

	@Before
	public void setUp() {
		app = StandIn.startFresh();
	}

	@Test
	public void logInFromCheckoutStoresTheLoginAndGoesOnToCheckout() throws Exception {
		String mobile = StandIn.newUser("abc123");
		// The extra "info" set to true marks a login started from checkout, so success must
		// continue to JieSuanZhongXinActivity.
		LoginActivity login = open(new Intent(app, LoginActivity.class).putExtra("info", true));
		((CheckBox) login.findViewById(R.id.auto_login)).setChecked(true);
		// auto_login is ticked first, so isAutoLogin is saved as true.
		StandIn.submitLogin(login, mobile, "abc123");
		StandIn.waitFor(login::isFinishing);

		assertTrue(app.isLoggedIn());
		assertEquals(mobile, app.getLoginName());
		// Only the MD5 of the password is kept, never the typed text.
		assertEquals(Md5Util.toMd5("abc123"), app.loginPwd);
		StandIn.next(login, JieSuanZhongXinActivity.class);
		// The login is saved under "userName", "userPwd" and "isAutoLogin" in the "loginUse"
		// preferences.
		SharedPreferences prefs = app.getSharedPreferences("loginUse", 0);
		assertEquals(mobile, prefs.getString("userName", ""));
		assertEquals(Md5Util.toMd5("abc123"), prefs.getString("userPwd", ""));
		assertTrue(prefs.getBoolean("isAutoLogin", false));
		// 下次打开登录界面时填好保存的账号
		assertEquals(mobile, ((EditText) open(new Intent(app, LoginActivity.class)).findViewById(R.id.user_name)).getText()
				.toString());
	}

	@Test
	public void afterLoginTheMineTabReturnsToTheMainScreenOtherwiseTheScreenJustCloses() throws Exception {
		String mobile = StandIn.newUser("abc123");
		// The two halves differ only in CartState.count, 3 and then 0. The first login must start
		// SecondActivity; the second must start nothing.
		CartState.count = 3;
		LoginActivity fromMine = open(new Intent(app, LoginActivity.class));
		StandIn.submitLogin(fromMine, mobile, "abc123");
		StandIn.waitFor(fromMine::isFinishing);
		StandIn.next(fromMine, SecondActivity.class);
		// 没勾“自动登录”：下次启动不自动登录
		assertFalse(app.getSharedPreferences("loginUse", 0).getBoolean("isAutoLogin", true));

		CartState.count = 0;
		LoginActivity fromHome = open(new Intent(app, LoginActivity.class));
		StandIn.submitLogin(fromHome, mobile, "abc123");
		StandIn.waitFor(fromHome::isFinishing);
		// With the count at 0 the screen only finishes, and no started activity is recorded.
		assertNull(shadowOf(fromHome).getNextStartedActivity());
	}

	@Test
	public void theAccountMustBeAPhoneAndThePasswordSixCharactersAndRight() throws Exception {
		String mobile = StandIn.newUser("abc123");
		LoginActivity login = open(new Intent(app, LoginActivity.class));
		// Checks run in order: an empty account, an 11-digit number not accepted as a phone, an
		// empty password, then "abc12" at 5 characters.
		StandIn.submitLogin(login, "", "abc123");
		assertEquals("请输入账号", ShadowToast.getTextOfLatestToast());
		StandIn.submitLogin(login, "12345678901", "abc123");
		assertEquals("账号错误", ShadowToast.getTextOfLatestToast());
		StandIn.submitLogin(login, mobile, "");
		assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
		StandIn.submitLogin(login, mobile, "abc12");
		assertEquals("账号密码最少6位", ShadowToast.getTextOfLatestToast());

		// A well-formed but wrong password reaches the backend, so the toast is waited for.
		StandIn.submitLogin(login, mobile, "abc124");
		StandIn.waitForToast("用户名或密码错误");
		assertFalse(login.isFinishing());
		assertFalse(app.isLoggedIn());
		assertNull(shadowOf(login).getNextStartedActivity());
	}

	private static LoginActivity open(Intent intent) {
		return Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
	}
}
