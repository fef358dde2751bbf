/*
 * Checks WeChat login by setting the answer that WXAPIFactory gives next, clicking the login
 * screen's WeChat button, and building the app's WXEntryActivity from the intent that follows. A
 * new auth code leads to the phone-binding screen, where a verified code logs the user in and
 * stores the mobile as the login name. Using the same auth code again skips binding and goes
 * straight to the main screen. A null auth code is the cancel case, which must leave the login
 * screen open and the user logged out.
 */
package com.ixvetor.rookie.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.ixvetor.rookie.app.AppContext;
import com.ixvetor.rookie.app.R;
import com.ixvetor.rookie.app.StandIn;
import com.ixvetor.rookie.app.bean.CartState;
import com.ixvetor.rookie.app.wxapi.WXEntryActivity;
import com.ixvetor.rookie.server.StandInServer;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 任务 21：微信登录。新的微信用户绑定手机号（验证码倒计时）后登录，认得的微信用户直接登录，取消则留在登录界面。
 */
@RunWith(RobolectricTestRunner.class)
public class AccountWeixinTest {
	private AppContext app;

	@Before
	public void setUp() {
		app = StandIn.startFresh();
		CartState.count = 3;
	}

	@Test
	public void aNewWeixinUserBindsAPhoneAndAKnownOneLogsInAtOnce() {
		// The nanoTime suffix makes the auth code unique for each run, so the first pass is a new
		// WeChat user. The same string is reused below to come back as a known one.
		String authCode = "wx" + System.nanoTime();
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		WXEntryActivity entry = weixin(login, authCode);
		StandIn.waitFor(entry::isFinishing);
		Intent toBind = StandIn.next(entry, WeiXinRegistActivity.class);
		// Being sent on to binding must not log the user in yet.
		assertFalse(app.isLoggedIn());

		WeiXinRegistActivity bind = Robolectric.buildActivity(WeiXinRegistActivity.class, toBind).setup().get();
		String mobile = StandIn.newMobile();
		StandIn.type(bind, R.id.phone_edt, mobile);
		TextView sendCode = (TextView) bind.findViewById(R.id.send_code_again);
		sendCode.performClick();
		StandIn.waitFor(() -> sendCode.getText().toString().startsWith("重发验证码("));
		assertFalse(sendCode.hasOnClickListeners());
		StandIn.type(bind, R.id.edt_code, StandInServer.lastCode(mobile));
		bind.findViewById(R.id.btn_next).performClick();
		StandIn.waitFor(bind::isFinishing);
		StandIn.next(bind, SecondActivity.class);
		assertTrue(app.isLoggedIn());
		assertEquals(mobile, app.getLoginName());
		// The bound mobile becomes the login name and is also saved as userName in the loginUse
		// preferences.
		assertEquals(mobile, app.getSharedPreferences("loginUse", 0).getString("userName", ""));

		// 同一个微信用户再来：不用绑定，直接登录，回到主界面
		app.setLoggedIn(false);
		LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
		WXEntryActivity known = weixin(again, authCode);
		StandIn.waitFor(known::isFinishing);
		StandIn.next(known, SecondActivity.class);
		// A known user's login also finishes the login screen it started from.
		assertTrue(again.isFinishing());
		assertTrue(app.isLoggedIn());
		assertEquals(mobile, app.getLoginName());
	}

	@Test
	public void whenTheUserCancelsInWeixinTheLoginScreenStays() {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		WXEntryActivity entry = weixin(login, null);
		assertTrue(entry.isFinishing());
		assertNull(shadowOf(entry).getNextStartedActivity());
		assertFalse(login.isFinishing());
		assertFalse(app.isLoggedIn());
	}

	/** 点“微信登录”；微信替身的应答（授权码，或 null 为取消）交给 App 自己的入口界面 */
	private static WXEntryActivity weixin(Activity login, String authCode) {
		// The answer must be set before the click, because the click is what asks WXAPIFactory.
		// Idling the main looper then runs the work the click posted, before the started intent is
		// read.
		WXAPIFactory.setNextAuthCode(authCode);
		login.findViewById(R.id.faster_login).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return Robolectric.buildActivity(WXEntryActivity.class, StandIn.next(login, WXEntryActivity.class)).setup().get();
	}
}
