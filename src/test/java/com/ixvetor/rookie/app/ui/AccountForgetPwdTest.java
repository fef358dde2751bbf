/*
 * Covers password reset by code from the login screen: asking for a code, the resend countdown,
 * setting a new password, and logging in with it. It also checks the form's refusals in order.
 * fill writes all four fields each time, so every case starts from a known form. Setting the
 * countdown field directly shortens the wait before the code can be resent.
 */
package com.ixvetor.rookie.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import com.ixvetor.rookie.app.R;
import com.ixvetor.rookie.app.StandIn;
import com.ixvetor.rookie.server.StandInServer;

/**
 * 任务 24：忘记密码（验证码、倒计时和重发，password_forget 设新密码），以及各项检查。
 */
@RunWith(RobolectricTestRunner.class)
public class AccountForgetPwdTest {

	@Before
	public void setUp() {
		StandIn.startFresh();
	}

	@Test
	public void aForgottenPasswordIsResetWithACodeAndTheNewOneLogsIn() throws Exception {
		String mobile = StandIn.newUser("abc123");
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		login.findViewById(R.id.forget_pwd).performClick();
		FrogetPwdActivity forget = Robolectric.buildActivity(FrogetPwdActivity.class,
				StandIn.next(login, FrogetPwdActivity.class)).setup().get();

		// Only the phone is needed to ask for a code.
		fill(forget, mobile, "", "", "");
		TextView getCode = (TextView) forget.findViewById(R.id.getcode_btn);
		getCode.performClick();
		StandIn.waitFor(() -> getCode.getText().toString().startsWith("重发验证码("));
		// The get-code button has no listener while the countdown runs.
		assertFalse(getCode.hasOnClickListeners());

		// The real code from the backend plus a valid new password typed twice.
		fill(forget, mobile, StandInServer.lastCode(mobile), "xyz789", "xyz789");
		forget.findViewById(R.id.done_btn).performClick();
		StandIn.waitFor(forget::isFinishing);
		assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
		// The reset only counts if the new password logs in.
		assertTrue(StandIn.logIn(mobile, "xyz789").isLoggedIn());
	}

	@Test
	public void theFormIsCheckedAndTheCodeCanBeResentAfterTheCountdown() throws Exception {
		String mobile = StandIn.newUser("abc123");
		FrogetPwdActivity forget = Robolectric.buildActivity(FrogetPwdActivity.class).setup().get();
		TextView getCode = (TextView) forget.findViewById(R.id.getcode_btn);
		getCode.performClick();
		// An empty phone is refused before any field below is checked.
		assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());

		// "1234" is not a phone number. Code "1" passes the local check. "ab12" is too short and
		// "abcdefg" has no digit; then the confirm is empty, then it differs.
		String[][] cases = {
				{ "1234", "", "", "", "手机号错误" },
				{ mobile, "", "", "", "请输入验证码" },
				{ mobile, "1", "", "", "请输入密码" },
				{ mobile, "1", "ab12", "", "密码格式错误" },
				{ mobile, "1", "abcdefg", "", "密码格式错误" },
				{ mobile, "1", "abc123", "", "请输入确认密码" },
				{ mobile, "1", "abc123", "abc124", "确认密码和密码不一致" } };
		for (String[] c : cases) {
			fill(forget, c[0], c[1], c[2], c[3]);
			forget.findViewById(R.id.done_btn).performClick();
			assertEquals(c[4], ShadowToast.getTextOfLatestToast());
		}

		fill(forget, mobile, "", "", "");
		getCode.performClick();
		StandIn.waitFor(() -> getCode.getText().toString().startsWith("重发验证码("));
		// Dropping the countdown to 1 ends it on the next tick. The button then shows "免费获取" and
		// accepts a tap again, and the second request restarts the countdown.
		forget.countdown = 1;
		StandIn.waitFor(() -> getCode.getText().toString().equals("免费获取"));
		getCode.performClick();
		StandIn.waitFor(() -> getCode.getText().toString().startsWith("重发验证码("));
	}

	private static void fill(FrogetPwdActivity forget, String phone, String code, String pwd, String confirm) {
		StandIn.type(forget, R.id.phone, phone);
		StandIn.type(forget, R.id.checkcode, code);
		StandIn.type(forget, R.id.newpwd, pwd);
		StandIn.type(forget, R.id.confirmpwd, confirm);
	}
}
