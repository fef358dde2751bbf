/*
 * Tests the account recharge screen and the recharge record screen under Robolectric against
 * `StandInServer`. Each recharge goes through the screen's amount check, then through the Alipay
 * or WeChat SDK classes, which answer unpaid unless a test hook arms the next answer as paid.
 * Crediting the money on the server side is a separate step, done by `paid` through
 * `StandInServer.payOrder`. The record tests build their history through direct calls and then
 * check the income and spending tabs and paging by last id.
 */
package com.ixvetor.rookie.app.ui;

import static com.ixvetor.rookie.app.StandIn.loadMore;
import static com.ixvetor.rookie.app.StandIn.open;
import static com.ixvetor.rookie.app.StandIn.pull;
import static com.ixvetor.rookie.app.StandIn.text;
import static com.ixvetor.rookie.app.StandIn.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import com.ixvetor.rookie.app.AppContext;
import com.ixvetor.rookie.app.R;
import com.ixvetor.rookie.app.StandIn;
import com.ixvetor.rookie.app.wxapi.WXPayEntryActivity;
import com.ixvetor.rookie.server.StandInServer;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 任务 42、43：账户充值（金额、充值方式、支付宝或微信的替身付款）和充值明细（收入、支出，按最后一条的 id 翻页），
 * 对着替身后台。付款只有测试自己的钩子才答已付款，后台那边的到账用 StandInServer.payOrder。
 */
@RunWith(RobolectricTestRunner.class)
public class PointsRechargeTest {
	/**
	 * Password for every user created in this class; `StandIn.call` and `StandIn.order` need it to
	 * act as that user.
	 */
	private static final String PW = "cz123456";

	private AppContext app;

	@Before
	public void setUp() {
		// Keeps the application context that `startFresh` returns; intents and the logged-in user
		// are read from it.
		app = StandIn.startFresh();
	}

	private ZhanghuChongzhiActivity recharge() {
		return Robolectric.buildActivity(ZhanghuChongzhiActivity.class, new Intent(app, ZhanghuChongzhiActivity.class))
				.setup().get();
	}

	/** 填金额，点"确定" */
	private static void pay(ZhanghuChongzhiActivity recharge, String amount) {
		// Clears earlier toasts so the checks after this call see only the toast from this click.
		ShadowToast.reset();
		StandIn.type(recharge, R.id.chongzhi_jine, amount);
		recharge.findViewById(R.id.okbtn).performClick();
	}

	/** 后台这边的充值到账：测试自己的钩子，找用户最近的充值单 */
	private static void paid(String mobile) {
		// Pays the user's most recent recharge order on the server; where this runs after the app
		// reported failure, the money is credited anyway.
		StandInServer.payOrder(StandInServer.lastRecharge(mobile));
	}

	// ---------------------------------------------------------------- 42 账户充值

	@Test
	public void rechargeFromMineByAlipayShowsTheSuccessAndTheNewBalance() throws Exception {
		// Arguments are password, balance and score; this user starts with a balance of 100.
		String mobile = StandIn.newLoggedInUser(PW, "100", null);
		ActivityController<SecondActivity> controller = Robolectric.buildActivity(SecondActivity.class).setup();
		SecondActivity main = controller.get();
		StandIn.closeUpdateOffer();
		main.findViewById(R.id.my_lay).performClick();
		StandIn.waitFor(() -> main.findViewById(R.id.yue_count) != null);
		assertEquals("￥ 100.00", text(main, R.id.yue_count));
		main.findViewById(R.id.yue_lay).performClick();
		// The balance row starts the recharge screen for a result with request code 9.
		assertEquals(9, shadowOf(main).peekNextStartedActivityForResult().requestCode);
		ZhanghuChongzhiActivity recharge = open(main, ZhanghuChongzhiActivity.class);
		assertEquals("100.00", text(recharge, R.id.balance));
		assertEquals(View.VISIBLE, recharge.findViewById(R.id.zhifubao).getVisibility());
		assertEquals(View.VISIBLE, recharge.findViewById(R.id.weixin).getVisibility());

		// 支付宝替身缺省答未付款：程序说失败，页面留着
		pay(recharge, "20");
		waitForToast("充值失败,请重试");
		assertFalse(recharge.isFinishing());
		// 测试自己的钩子让下一次答已付款
		com.alipay.android.app.sdk.AliPay.setNextPaid(true);
		pay(recharge, "20.5");
		waitForToast("充值成功");
		assertTrue(recharge.isFinishing());
		paid(mobile);
		// 回到主界面重新登录，"我的"页显示新余额
		controller.pause().resume();
		StandIn.waitFor(() -> "￥ 120.50".equals(text(main, R.id.yue_count)));
	}

	@Test
	public void rechargeByWeChatAnswersThroughItsEntryScreen() throws Exception {
		StandIn.newLoggedInUser(PW, "0", null);
		ZhanghuChongzhiActivity recharge = recharge();
		// Tapping the WeChat option checks it and unchecks Alipay, as the two radio assertions
		// show.
		recharge.findViewById(R.id.weixin).performClick();
		assertTrue(recharge.weixinOption.isChecked());
		assertFalse(recharge.alipayOption.isChecked());
		pay(recharge, "30");
		// WeChat answers through the app's own entry screen, which shows the result toast and
		// finishes itself.
		WXPayEntryActivity entry = open(recharge, WXPayEntryActivity.class);
		assertEquals("充值失败,请重试", ShadowToast.getTextOfLatestToast());
		assertTrue(entry.isFinishing());
		assertFalse(recharge.isFinishing());

		// Arms the next WeChat payment as paid; on success the recharge screen finishes too.
		WXAPIFactory.setNextPayPaid(true);
		pay(recharge, "30");
		WXPayEntryActivity paidEntry = open(recharge, WXPayEntryActivity.class);
		assertEquals("充值成功", ShadowToast.getTextOfLatestToast());
		assertTrue(paidEntry.isFinishing());
		assertTrue(recharge.isFinishing());
	}

	/** 金额：要填，小数点后最多两位；不合的不下单。充值方式只显示登录答复里开放的那几种，选中的是显示的 */
	@Test
	public void rechargeAmountTakesTwoDecimalsAtMostAndOnlyTheOpenMethods() throws Exception {
		String mobile = StandIn.newLoggedInUser(PW, "0", null);
		ZhanghuChongzhiActivity recharge = recharge();
		// Each invalid amount stops at a toast, before any recharge order is created.
		pay(recharge, "");
		assertEquals("请输入充值金额", ShadowToast.getTextOfLatestToast());
		pay(recharge, "12.345");
		assertEquals("充值金额,小数点之后只能输入两位", ShadowToast.getTextOfLatestToast());
		// No recharge order exists for the user, which proves neither invalid amount reached the
		// server.
		assertNull(StandInServer.lastRecharge(mobile));
		pay(recharge, "12.34");
		waitForToast("充值失败,请重试");
		paid(mobile);
		// Two decimals pass the check; crediting the order puts the balance at exactly 12.34.
		assertEquals("12.34", StandInServer.balance(mobile));

		// The open methods are read from the login user when the screen is created, so only
		// screens built after this change show WeChat alone.
		app.getLoginUser().setOpen_recharge_paytype("Weixin");
		ZhanghuChongzhiActivity weixinOnly = recharge();
		assertEquals(View.GONE, weixinOnly.findViewById(R.id.zhifubao).getVisibility());
		assertEquals(View.VISIBLE, weixinOnly.findViewById(R.id.weixin).getVisibility());
		// 支付宝隐藏了，选中的是微信，充值走微信
		assertTrue(weixinOnly.weixinOption.isChecked());
		pay(weixinOnly, "10");
		// With Alipay hidden, the charge goes through the WeChat entry screen.
		open(weixinOnly, WXPayEntryActivity.class);
	}

	// ---------------------------------------------------------------- 43 充值明细

	@Test
	public void recordsShowMoneyInAndMoneyOutFromTheBalanceRow() throws Exception {
		String mobile = StandIn.newLoggedInUser(PW, "0", null);
		// A 50 recharge on Alipay, credited by `paid`, followed by a 22.00 Balance order, gives
		// one income record and one spending record.
		StandIn.call(mobile, PW, "job=recharge_order_add&type=Alipay&money=50");
		paid(mobile);
		StandIn.order(mobile, PW, "Balance", "", "1001", "1");
		ZhanghuChongzhiActivity recharge = recharge();
		recharge.findViewById(R.id.rl_balance).performClick();
		RechargeRecordActivity records = open(recharge, RechargeRecordActivity.class);
		StandIn.waitFor(() -> records.recordAdapter.getCount() == 1);
		View in = records.recordAdapter.getView(0, null, records.listView);
		assertEquals("支付宝充值", text(in, R.id.title));
		assertEquals("50.00", text(in, R.id.score));

		// `item2` switches to the spending tab, which reloads; the wait checks the content as well
		// as the count, since the income tab also has one row.
		records.findViewById(R.id.item2).performClick();
		StandIn.waitFor(() -> records.recordAdapter.getCount() == 1
				&& "-22.00".equals(text(records.recordAdapter.getView(0, null, records.listView), R.id.score)));
		assertTrue(text(records.recordAdapter.getView(0, null, records.listView), R.id.title).endsWith("余额支付"));
	}

	/** 翻页：每页 10 条，加载更多带上最后一条的 id 接着取，下拉刷新从头取 */
	@Test
	public void recordsPageByTheLastId() throws Exception {
		String mobile = StandIn.newLoggedInUser(PW, "0", null);
		// Recharges of 1 to 11 give 11 records, one more than a page of 10.
		for (int i = 1; i <= 11; i++) {
			StandIn.call(mobile, PW, "job=recharge_order_add&type=Alipay&money=" + i);
			paid(mobile);
		}
		RechargeRecordActivity records = Robolectric
				.buildActivity(RechargeRecordActivity.class, new Intent(app, RechargeRecordActivity.class)).setup().get();
		StandIn.waitFor(() -> records.recordAdapter.getCount() == 10);
		// Newest first, so row 0 is the 11 recharge, and after loading more the last row, index
		// 10, is the 1 recharge.
		assertEquals("11.00", text(records.recordAdapter.getView(0, null, records.listView), R.id.score));
		loadMore(records.listView);
		StandIn.waitFor(() -> records.recordAdapter.getCount() == 11);
		assertEquals("1.00", text(records.recordAdapter.getView(10, null, records.listView), R.id.score));
		pull(records.listView);
		// A pull reloads from the start, leaving only the first page of 10.
		StandIn.waitFor(() -> records.recordAdapter.getCount() == 10);
	}
}
