/*
 * Logs a user in from the Mine tab with auto-login ticked, checks an auto-login on a new start,
 * then logs out from the account screen. The Mine page must then drop the old user's figures and
 * the saved isAutoLogin must be false. A later start must not log in, and a second user must see
 * only their own coupons. Everything runs in one test because each step needs the saved login and
 * the coupon list the step before left in the app.
 */
package com.ixvetor.rookie.app.ui;

import static com.ixvetor.rookie.app.StandIn.next;
import static com.ixvetor.rookie.app.StandIn.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;

import java.util.ArrayList;
import java.util.List;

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
import com.ixvetor.rookie.app.bean.YouHuiQuanEntity;
import com.ixvetor.rookie.server.StandInServer;

/**
 * 任务 27：退出登录。“我的”页回到登录块、不留上一个用户的数字，保存的 isAutoLogin 为 false，下次启动不再自动登录，
 * 下一个用户看到的是自己的优惠券。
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
		// The same application object the activities use, so its state can be read and changed
		// directly.
		AppContext app = (AppContext) RuntimeEnvironment.getApplication();
		ActivityController<SecondActivity> controller = Robolectric.buildActivity(SecondActivity.class).setup();
		SecondActivity main = controller.get();
		main.findViewById(R.id.my_lay).performClick();
		// Idling the main looper lets the Mine page show before its rows are tapped.
		shadowOf(Looper.getMainLooper()).idle();
		main.findViewById(R.id.nologin_clicklay).performClick();
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next(main, LoginActivity.class)).setup().get();
		((CheckBox) login.findViewById(R.id.auto_login)).setChecked(true);
		StandIn.submitLogin(login, mobile, "abc123");
		StandIn.waitFor(login::isFinishing);
		// 回到主界面时再登录一次，“我的”页显示后台的新积分
		StandInServer.setScore(mobile, "120");
		// Resuming the main screen logs in again, and the page must then show the score just set
		// on the backend.
		controller.pause().resume();
		assertEquals(View.VISIBLE, main.findViewById(R.id.login_lay).getVisibility());
		StandIn.waitFor(() -> "120".equals(text(main, R.id.jifen_count)));
		// 看过一次自己的优惠券：列表留在 App 里
		shadowOf(main).clearNextStartedActivities();
		// Clearing earlier intents makes waitForNext see only the coupon screen's intent.
		main.findViewById(R.id.youhuiquan_lay).performClick();
		StandIn.waitForNext(main, YouhuiQuanActivity.class);
		// The first user's coupon ids, left in the app by the coupon screen.
		List<String> ownCoupons = couponIds(app);
		// 保存的登录：下次启动（新的主界面）自动登录
		app.setLoggedIn(false);
		// With the login state cleared, a new main screen must log in on its own from the saved
		// credentials.
		Robolectric.buildActivity(SecondActivity.class).setup();
		StandIn.waitFor(app::isLoggedIn);

		main.findViewById(R.id.userinfo).performClick();
		ZhangHaoGuanliActivity account = Robolectric
				.buildActivity(ZhangHaoGuanliActivity.class, next(main, ZhangHaoGuanliActivity.class)).setup().get();
		// Logging out finishes the account screen at once and clears isAutoLogin in the saved
		// login.
		account.findViewById(R.id.logout).performClick();
		assertTrue(account.isFinishing());
		assertFalse(app.getSharedPreferences("loginUse", 0).getBoolean("isAutoLogin", true));
		controller.pause().resume();
		main.findViewById(R.id.my_lay).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// The Mine page swaps back to the not-logged-in block.
		assertEquals(View.VISIBLE, main.findViewById(R.id.nologin_lay).getVisibility());
		assertEquals(View.GONE, main.findViewById(R.id.login_lay).getVisibility());
		// 上一个用户的积分、余额、券数不再显示
		assertEquals("", text(main, R.id.jifen_count));
		assertEquals("", text(main, R.id.yue_count));
		assertEquals("", text(main, R.id.youhuiquan_count));

		// 下次启动：主界面不拿保存的账号自动登录
		Robolectric.buildActivity(SecondActivity.class).setup();
		// Runs for 3000 ms, giving a new start the time an auto-login would take; staying logged
		// out shows none happened.
		StandIn.runFor(3000);
		assertFalse(app.isLoggedIn());

		// 另一个用户登录，首页的优惠券入口列的是他自己的券
		StandIn.logIn(StandIn.newUser("abc123"), "abc123");
		YouhuiQuanActivity coupons = Robolectric.buildActivity(YouhuiQuanActivity.class).setup().get();
		// Exactly two coupons are expected for the new user before their ids are compared.
		StandIn.waitFor(() -> coupons.adapter.getCount() == 2);
		for (String id : couponIds(app)) {
			// No id may come from the first user's list, so the list in the app was replaced and
			// not appended to.
			assertFalse(ownCoupons.contains(id));
		}
	}

	/**
	 * Reads whatever list the app holds through getMessageList, cast to coupons; it must be called
	 * right after a coupon list has loaded.
	 */
	private static List<String> couponIds(AppContext app) {
		List<String> ids = new ArrayList<String>();
		for (YouHuiQuanEntity coupon : (List<YouHuiQuanEntity>) app.getMessageList()) {
			ids.add(coupon.getId());
		}
		return ids;
	}
}
