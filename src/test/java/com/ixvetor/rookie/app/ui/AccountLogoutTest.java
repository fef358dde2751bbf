package com.ixvetor.rookie.app.ui;

import static com.ixvetor.rookie.app.StandIn.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import com.ixvetor.rookie.app.AppContext;
import com.ixvetor.rookie.app.R;
import com.ixvetor.rookie.app.StandIn;

/**
 * 任务 27：退出登录。“我的”页回到登录块，保存的 isAutoLogin 为 false，下次启动不再自动登录。
 */
@RunWith(RobolectricTestRunner.class)
public class AccountLogoutTest {

	@Before
	public void setUp() {
		StandIn.startFresh();
	}

	@Test
	public void afterLogoutMineShowsTheLoginBlockAndTheNextStartDoesNotLogIn() throws Exception {
		String mobile = StandIn.newUser("abc123");
		AppContext app = (AppContext) RuntimeEnvironment.getApplication();
		ActivityController<SecondActivity> controller = Robolectric.buildActivity(SecondActivity.class).setup();
		SecondActivity main = controller.get();
		main.findViewById(R.id.my_lay).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		main.findViewById(R.id.nologin_clicklay).performClick();
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next(main, LoginActivity.class)).setup().get();
		StandIn.submitLogin(login, mobile, "abc123");
		StandIn.waitFor(login::isFinishing);
		controller.pause().resume();
		assertEquals(View.VISIBLE, main.findViewById(R.id.login_lay).getVisibility());
		// 保存的登录：下次启动（新的主界面）自动登录
		app.setReady(false);
		Robolectric.buildActivity(SecondActivity.class).setup();
		StandIn.waitFor(app::isReady);

		main.findViewById(R.id.userinfo).performClick();
		ZhangHaoGuanliActivity account = Robolectric
				.buildActivity(ZhangHaoGuanliActivity.class, next(main, ZhangHaoGuanliActivity.class)).setup().get();
		account.findViewById(R.id.logout).performClick();
		assertTrue(account.isFinishing());
		assertFalse(app.getSharedPreferences("loginUse", 0).getBoolean("isAutoLogin", true));
		controller.pause().resume();
		main.findViewById(R.id.my_lay).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.VISIBLE, main.findViewById(R.id.nologin_lay).getVisibility());
		assertEquals(View.GONE, main.findViewById(R.id.login_lay).getVisibility());

		// 下次启动：主界面不拿保存的账号自动登录
		Robolectric.buildActivity(SecondActivity.class).setup();
		StandIn.runFor(3000);
		assertFalse(app.isReady());
	}
}
