/*
 * Drives the three registration screens under Robolectric and checks both the full sign-up and
 * each screen's input checks by the toast it shows. The first test follows the intent each screen
 * starts and builds the next activity from it, reading the code sent to the new mobile through
 * StandInServer.lastCode. The other tests build a single screen directly with the extras it needs,
 * feed it a table of inputs and compare the latest toast after every click. Each test begins with
 * StandIn.startFresh, so a user made in one test is not seen by another.
 */
package com.ixvetor.rookie.app.ui;

import static com.ixvetor.rookie.app.StandIn.next;
import static com.ixvetor.rookie.app.StandIn.text;
import static com.ixvetor.rookie.app.StandIn.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import com.ixvetor.rookie.app.AppContext;
import com.ixvetor.rookie.app.R;
import com.ixvetor.rookie.app.StandIn;
import com.ixvetor.rookie.server.StandInServer;

/**
 * 任务 22：三步注册（手机号 → 验证码 → 姓名和密码），以及手机号格式、验证码倒计时、姓名字节长度和密码规则。
 */
@RunWith(RobolectricTestRunner.class)
public class AccountRegisterTest {
	private AppContext app;

	@Before
	public void setUp() {
		app = StandIn.startFresh();
	}

	@Test
	public void aNewUserRegistersInThreeStepsThenTheScreensCloseAndTheLoginWorks() {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		login.findViewById(R.id.regist).performClick();
		RegistInputPhoneActivity phoneStep = Robolectric
				.buildActivity(RegistInputPhoneActivity.class, next(login, RegistInputPhoneActivity.class)).setup().get();
		String mobile = StandIn.newMobile();
		type(phoneStep, R.id.edt_phone, mobile);
		phoneStep.findViewById(R.id.btn_getcode).performClick();
		// The phone step hands the typed number on as the "phone" extra, and the code step then
		// shows it with a +86 prefix.
		Intent toCode = StandIn.waitForNext(phoneStep, RegistInputCodeActivity.class);
		assertEquals(mobile, toCode.getStringExtra("phone"));

		RegistInputCodeActivity codeStep = Robolectric.buildActivity(RegistInputCodeActivity.class, toCode).setup().get();
		assertEquals("+86 " + mobile, text(codeStep, R.id.recv_phone));
		type(codeStep, R.id.edt_code, StandInServer.lastCode(mobile));
		codeStep.findViewById(R.id.btn_next).performClick();
		RegistPerfectActivity perfect = StandIn.open(codeStep, RegistPerfectActivity.class);

		type(perfect, R.id.username, "新用户ab");
		type(perfect, R.id.userpwd, "abc123");
		type(perfect, R.id.userconfirmpwd, "abc123");
		perfect.findViewById(R.id.right_txt).performClick();
		StandIn.waitFor(perfect::isFinishing);
		assertEquals("恭喜你，注册成功", ShadowToast.getTextOfLatestToast());
		// Finishing the last step must also finish both earlier steps, so no registration screen
		// is left on the back stack.
		assertTrue(phoneStep.isFinishing());
		assertTrue(codeStep.isFinishing());

		// Logging in with the new number and password shows the account exists on the server, and
		// the name typed in the last step comes back as the username.
		StandIn.logIn(mobile, "abc123");
		assertEquals("新用户ab", app.getUsername());
	}

	@Test
	public void thePhoneMustBeWellFormedAndNotYetRegistered() throws Exception {
		RegistInputPhoneActivity phoneStep = Robolectric.buildActivity(RegistInputPhoneActivity.class).setup().get();
		// Each row is an input and its expected toast, and one screen is reused for every row. The
		// ten-digit number fails, and so does an eleven-digit one, so length is not the only
		// check.
		String[][] cases = { { "", "请输入手机号码" }, { "1391234567", "手机号输入错误" }, { "16912345678", "手机号输入错误" } };
		for (String[] c : cases) {
			type(phoneStep, R.id.edt_phone, c[0]);
			phoneStep.findViewById(R.id.btn_getcode).performClick();
			assertEquals(c[0], c[1], ShadowToast.getTextOfLatestToast());
		}
		// A number that newUser already registered gets past the local checks, is refused by the
		// server, and must not open the code step.
		type(phoneStep, R.id.edt_phone, StandIn.newUser("abc123"));
		phoneStep.findViewById(R.id.btn_getcode).performClick();
		StandIn.waitForToast("该手机号已注册");
		assertNull(shadowOf(phoneStep).getNextStartedActivity());
	}

	@Test
	public void theCodeIsCheckedAndCanBeResentOnlyAfterTheCountdown() {
		String mobile = StandIn.newMobile();
		RegistInputCodeActivity codeStep = Robolectric.buildActivity(RegistInputCodeActivity.class,
				new Intent(app, RegistInputCodeActivity.class).putExtra("phone", mobile)).setup().get();
		TextView resend = (TextView) codeStep.findViewById(R.id.send_code_again);
		StandIn.waitFor(() -> resend.getText().toString().startsWith("重发验证码("));
		assertFalse(resend.hasOnClickListeners());

		// Lowering countdown to 1 shortens the wait for the label to turn ready. While the
		// countdown runs the label has no click listener, so a code cannot be requested twice.
		codeStep.countdown = 1;
		StandIn.waitFor(() -> resend.getText().toString().equals("免费获取"));
		resend.performClick();
		// A resend must both store a code for this number on the server and restart the countdown
		// label.
		StandIn.waitFor(() -> StandInServer.lastCode(mobile) != null && resend.getText().toString().startsWith("重发验证码("));
		assertFalse(resend.hasOnClickListeners());

		// The wrong code is picked to differ from the real one: if the server issued 000000,
		// 111111 is typed instead.
		String wrong = StandInServer.lastCode(mobile).equals("000000") ? "111111" : "000000";
		type(codeStep, R.id.edt_code, "");
		codeStep.findViewById(R.id.btn_next).performClick();
		assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
		type(codeStep, R.id.edt_code, wrong);
		codeStep.findViewById(R.id.btn_next).performClick();
		StandIn.waitForToast("验证码错误");
		assertNull(shadowOf(codeStep).getNextStartedActivity());
	}

	@Test
	public void theNameIsFourToSixteenBytesAndThePasswordSixMixedCharactersTypedTwice() {
		RegistPerfectActivity perfect = Robolectric.buildActivity(RegistPerfectActivity.class,
				new Intent(app, RegistPerfectActivity.class).putExtra("phone", StandIn.newMobile()).putExtra("code", "1"))
				.setup().get();
		// Rows are ordered so each fails at the next check in turn: empty name, name length, empty
		// password, password format, empty confirmation, then mismatch. Eight Chinese characters
		// pass and one more ASCII letter does not, so each such character counts as two bytes: 8 ×
		// 2 = 16 is the top of the range and 17 is over. abc12 is too short, abcdef is letters
		// only, and abc_def passes the format check.
		String[][] cases = {
				{ "", "", "", "请输入姓名" },
				{ "abc", "", "", "姓名格式错误" },
				{ "张三丰李四王五赵", "", "", "请输入密码" },
				{ "张三丰李四王五赵a", "", "", "姓名格式错误" },
				{ "张三", "abc12", "", "密码格式错误" },
				{ "张三", "abcdef", "", "密码格式错误" },
				{ "张三", "abc_def", "", "请再次输入密码" },
				{ "张三", "123456!", "123456?", "两次密码输入不一致,请确认" } };
		for (String[] c : cases) {
			type(perfect, R.id.username, c[0]);
			type(perfect, R.id.userpwd, c[1]);
			type(perfect, R.id.userconfirmpwd, c[2]);
			perfect.findViewById(R.id.right_txt).performClick();
			assertEquals(c[0] + "/" + c[1] + "/" + c[2], c[3], ShadowToast.getTextOfLatestToast());
		}
		// Every row is refused, so the screen must still be open after the last click.
		assertFalse(perfect.isFinishing());
	}
}
