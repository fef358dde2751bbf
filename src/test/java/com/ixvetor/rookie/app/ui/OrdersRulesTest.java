/*
 * Checks the order rules a logged-in user meets: which actions each order state allows on the
 * detail screen, how the list colours and long-presses its state texts, how the order and rating
 * lists page and filter by period, and what the rating form requires. Orders are placed through
 * StandIn.order for the user made in setUp and moved between states with
 * StandInServer.setOrderState. Only then is the user logged in and the screen built, so each
 * screen loads the server's current data. Screens are read through their package-visible fields
 * and through helpers shared with OrdersTest.
 */
package com.ixvetor.rookie.app.ui;

import static com.ixvetor.rookie.app.StandIn.loadMore;
import static com.ixvetor.rookie.app.StandIn.pressConfirm;
import static com.ixvetor.rookie.app.StandIn.pull;
import static com.ixvetor.rookie.app.StandIn.text;
import static com.ixvetor.rookie.app.ui.OrdersTest.row;
import static com.ixvetor.rookie.app.ui.OrdersTest.timeline;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.ixvetor.rookie.app.AppContext;
import com.ixvetor.rookie.app.R;
import com.ixvetor.rookie.app.StandIn;
import com.ixvetor.rookie.app.bean.AllOrderEntity;
import com.ixvetor.rookie.server.StandInServer;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * 订单的规则：各状态给的操作（取消、删除、付款、电话退货）、列表状态文字的颜色与长按、按最后一单翻页与时间段、
 * 待评价的翻页与时间段、评价的必填项。
 */
@RunWith(RobolectricTestRunner.class)
public class OrdersRulesTest {
	static final String PWD = "abc123";
	String mobile;
	/**
	 * Set by each test from StandIn.logIn, after its orders already exist.
	 */
	AppContext app;

	@Before
	public void setUp() throws Exception {
		// Every test starts from a fresh app with one new user whose password is PWD.
		StandIn.startFresh();
		mobile = StandIn.newUser(PWD);
	}

	/** 详情随订单状态变化（同一个界面下拉刷新）：标题栏的取消或删除、付款按钮、电话退货、送达时间 */
	@Test
	public void detailOffersWhatEachStateAllows() throws Exception {
		// An unpaid Alipay order, so the detail first shows the unpaid case.
		String name = StandIn.order(mobile, PWD, "Alipay", "", "3002", "1");
		app = StandIn.logIn(mobile, PWD);
		DindanXiangqingActivity detail = OrdersTest.openDetail(app, name);
		TextView action = detail.header.findViewById(R.id.right_txt);
		assertEquals("取消订单", action.getText().toString());
		assertEquals(View.VISIBLE, action.getVisibility());
		assertEquals(View.VISIBLE, timeline(detail, 0).findViewById(R.id.zhifu_btn).getVisibility());
		assertEquals(View.GONE, row(detail.orderList, 0).findViewById(R.id.callback).getVisibility());
		assertEquals("预计支付成功后,30分钟左右送达", text(row(detail.orderList, 0), R.id.send_time_text));

		// After payment the order is in state 0, which is why the loop only refreshes for 0 and
		// does not set it.
		StandInServer.payOrder(name);
		// Each pair is a state and the title action expected for it; null means the action is
		// hidden.
		String[][] states = { { "0", null }, { "1", null }, { "2", null }, { "3", "删除" }, { "4", "删除" },
				{ "7", "删除" }, { "8", "删除" }, { "10", "删除" } };
		for (String[] s : states) {
			if (!"0".equals(s[0])) {
				StandInServer.setOrderState(name, s[0]);
			}
			refresh(detail, s[0]);
			View page = row(detail.orderList, 0);
			// States 0 to 2 count as under way, and only then is the phone-return button shown.
			boolean delivering = "0".equals(s[0]) || "1".equals(s[0]) || "2".equals(s[0]);
			assertEquals(s[0], delivering ? View.VISIBLE : View.GONE, page.findViewById(R.id.callback).getVisibility());
			assertEquals(s[0], View.GONE, timeline(detail, 0).findViewById(R.id.zhifu_btn).getVisibility());
			if (s[1] == null) {
				assertEquals(s[0], View.GONE, action.getVisibility());
			} else {
				assertEquals(s[0], View.VISIBLE, action.getVisibility());
				assertEquals(s[0], "删除", action.getText().toString());
				// Delete is only opened and cancelled, so the same order stays in place for the
				// next state.
				action.performClick();
				Dialog dialog = ShadowDialog.getLatestDialog();
				assertEquals("删除该订单?", text(dialog.findViewById(android.R.id.content), R.id.show_content));
				dialog.findViewById(R.id.cancel_btn).performClick();
				assertFalse(dialog.isShowing());
			}
			// Under way or state 3 shows the 30-minute estimate; 4, 7, 8 and 10 fall back to the
			// text shown before payment.
			String arrive = delivering || "3".equals(s[0]) ? "预计30分之后送达" : "预计支付成功后,30分钟左右送达";
			assertEquals(s[0], arrive, text(page, R.id.send_time_text));
		}
	}

	/** 列表的状态文字和颜色：已取消、配餐完成、已退货是黑色，其余橙色；只有已取消的行能长按删除 */
	@Test
	public void listStateTextsColoursAndLongPress() throws Exception {
		// The balance lets every order but the state 9 one be paid at once; state 9 stays an
		// unpaid Alipay order and 0 is what payment leaves.
		StandInServer.setBalance(mobile, "1000");
		String[] states = { "9", "0", "1", "2", "3", "4", "7", "8", "10" };
		String[] texts = { "未支付", "等待处理", "处理中", "配送中", "配餐完成", "失败", "已取消", "已失效", "已退货" };
		for (String state : states) {
			String name = StandIn.order(mobile, PWD, "9".equals(state) ? "Alipay" : "Balance", "", "4001", "1");
			if (!"9".equals(state) && !"0".equals(state)) {
				StandInServer.setOrderState(name, state);
			}
		}
		app = StandIn.logIn(mobile, PWD);
		AllOrderActivity list = Robolectric.buildActivity(AllOrderActivity.class,
				new Intent(app, AllOrderActivity.class)).setup().get();
		StandIn.waitFor(() -> list.orderAdapter.getCount() == states.length);
		int orange = app.getResources().getColor(R.color.orange);
		for (int i = 0; i < states.length; i++) {
			// 新的在前
			String expected = texts[states.length - 1 - i];
			TextView state = row(list.orderList, i).findViewById(R.id.order_states_value);
			assertEquals(expected, state.getText().toString());
			boolean black = "已取消".equals(expected) || "配餐完成".equals(expected) || "已退货".equals(expected);
			assertEquals(expected, black ? Color.BLACK : orange, state.getCurrentTextColor());
			row(list.orderList, i).performLongClick();
			Dialog dialog = ShadowDialog.getLatestDialog();
			// Any other state must show no dialog; the cancelled row's dialog is closed again
			// because getLatestDialog keeps returning it and the next row would otherwise look
			// asked.
			boolean asked = dialog != null && dialog.isShowing();
			assertEquals(expected, "已取消".equals(expected), asked);
			if (asked) {
				dialog.findViewById(R.id.cancel_btn).performClick();
			}
		}
	}

	/** 列表重画时行会复用：原来是已取消订单的那一行换成别的订单后，长按不再去删那张已取消的订单 */
	@Test
	public void reusedRowDoesNotKeepTheCancelledOrdersLongPress() throws Exception {
		String cancelled = StandIn.order(mobile, PWD, "Alipay", "", "4002", "1");
		StandInServer.setOrderState(cancelled, "7");
		app = StandIn.logIn(mobile, PWD);
		ActivityController<AllOrderActivity> screen = Robolectric.buildActivity(AllOrderActivity.class,
				new Intent(app, AllOrderActivity.class)).setup();
		AllOrderActivity list = screen.get();
		// Waits for the state text too, so the row view is bound to the cancelled order before it
		// is reused.
		StandIn.waitFor(() -> list.orderAdapter.getCount() == 1
				&& "已取消".equals(text(row(list.orderList, 0), R.id.order_states_value)));

		// 再下一单，回到列表（每次回来都重载）
		screen.pause();
		// Placed while paused; resume reloads the list and the new unpaid order takes row 0, in
		// the view the cancelled one used.
		StandIn.order(mobile, PWD, "Alipay", "", "4002", "1");
		screen.resume();
		StandIn.waitFor(() -> list.orderAdapter.getCount() == 2);
		View first = row(list.orderList, 0);
		assertEquals("未支付", text(first, R.id.order_states_value));
		first.performLongClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		// No showing dialog means the reused row no longer carries the cancelled order's long
		// press.
		assertFalse(dialog != null && dialog.isShowing());
	}

	/** 翻页按最后一单：每页 10 单，加载更多接在后面，没有更多时不变；下拉刷新回到第一页；加载更多之后删除一单只少这一单 */
	@Test
	public void listPagesByTheLastOrder() throws Exception {
		// Twelve orders make one page of 10 plus a second page of 2; the newest, names[11], is
		// cancelled so it can be deleted.
		String[] names = new String[12];
		for (int i = 0; i < names.length; i++) {
			names[i] = StandIn.order(mobile, PWD, "Alipay", "", "5001", "1");
		}
		StandInServer.setOrderState(names[11], "7");
		app = StandIn.logIn(mobile, PWD);
		AllOrderActivity list = Robolectric.buildActivity(AllOrderActivity.class,
				new Intent(app, AllOrderActivity.class)).setup().get();
		StandIn.waitFor(() -> list.orderAdapter.getCount() == 10);

		loadMore(list.orderList);
		StandIn.waitFor(() -> list.orderAdapter.getCount() == 12);
		// Rows 0 to 9 hold names[11] down to names[2], so the second page appends names[1] and
		// names[0] at 10 and 11.
		assertEquals(names[1], name(list, 10));
		assertEquals(names[0], name(list, 11));
		loadMore(list.orderList);
		// A third load finds nothing: a toast and an unchanged count of 12.
		StandIn.waitForToast("没有更多订单");
		assertEquals(12, list.orderAdapter.getCount());

		// 删掉最上面那张已取消的：还剩 11 单
		row(list.orderList, 0).performLongClick();
		// Row 0 is names[11], the cancelled order; deleting it must leave 11 rows rather than
		// reload a single page.
		pressConfirm("确定删除该订单？");
		StandIn.waitFor(() -> list.orderAdapter.getCount() != 12);
		assertEquals(11, list.orderAdapter.getCount());

		// Pulling reloads from the first page, so the 11 remaining orders show as 10.
		pull(list.orderList);
		StandIn.waitFor(() -> list.orderAdapter.getCount() == 10);
	}

	/** 时间段：近一个月、近半年、半年前；没有订单时的空页和它的刷新 */
	@Test
	public void listFiltersByPeriodAndRefreshesTheEmptyPage() throws Exception {
		app = StandIn.logIn(mobile, PWD);
		AllOrderActivity list = Robolectric.buildActivity(AllOrderActivity.class,
				new Intent(app, AllOrderActivity.class)).setup().get();
		// With no orders the empty page replaces the list.
		StandIn.waitFor(() -> list.emptyLayout.getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, list.orderList.getVisibility());

		// Orders 8 months ago, 3 months ago and now land one each in the half-year-ago,
		// last-half-year and last-month periods.
		String old = orderMonthsAgo(8);
		String recent = orderMonthsAgo(3);
		String now = StandIn.order(mobile, PWD, "Alipay", "", "3001", "1");
		list.findViewById(R.id.refresh_btn).performClick();
		// refresh_btn on the empty page reloads, and the default period shows only the order
		// placed now.
		StandIn.waitFor(() -> list.orderList.getVisibility() == View.VISIBLE && list.orderAdapter.getCount() == 1);
		assertEquals(now, name(list, 0));

		// item2 widens to half a year: the order placed now plus the 3-month one.
		list.findViewById(R.id.item2).performClick();
		StandIn.waitFor(() -> list.orderAdapter.getCount() == 2);
		assertEquals(recent, name(list, 1));
		// item3 shows only orders older than half a year.
		list.findViewById(R.id.item3).performClick();
		StandIn.waitFor(() -> list.orderAdapter.getCount() == 1);
		assertEquals(old, name(list, 0));
		assertEquals("halfyearago", list.timeRange);
		// 短列表（加载更多的底部在屏上）下拉只刷新，不再接着加载更多
		pull(list.orderList);
		// runFor gives a stray load-more time to happen; the count must still be 1.
		StandIn.runFor(1500);
		assertEquals(1, list.orderAdapter.getCount());
	}

	/** 待评价：每页 10 行，加载更多接在后面；时间段；评价要星也要文字 */
	@Test
	public void ratingListPagesFiltersAndNeedsStarsAndText() throws Exception {
		StandInServer.setBalance(mobile, "1000");
		// Six paid orders with two products each, all set to state 3, make 12 rows to rate: a page
		// of 10 and 2 more.
		for (int i = 0; i < 6; i++) {
			String name = StandIn.order(mobile, PWD, "Balance", "", "4001", "1", "4002", "1");
			StandInServer.setOrderState(name, "3");
		}
		app = StandIn.logIn(mobile, PWD);
		PinjiaGuanliActivity list = Robolectric.buildActivity(PinjiaGuanliActivity.class,
				new Intent(app, PinjiaGuanliActivity.class)).setup().get();
		StandIn.waitFor(() -> list.adapter.getCount() == 10);
		loadMore(list.listView);
		StandIn.waitFor(() -> list.adapter.getCount() == 12);

		// item3 holds nothing older than half a year, so the empty page shows; item1 then goes
		// back to a first page of 10.
		list.findViewById(R.id.item3).performClick();
		StandIn.waitFor(() -> list.emptyLayout.getVisibility() == View.VISIBLE);
		assertEquals(0, list.adapter.getCount());
		list.findViewById(R.id.item1).performClick();
		StandIn.waitFor(() -> list.adapter.getCount() == 10);

		row(list.listView, 0).findViewById(R.id.pinjia_btn).performClick();
		PingjiaTijiaoActivity rate = Robolectric.buildActivity(PingjiaTijiaoActivity.class,
				Shadows.shadowOf(list).getNextStartedActivity()).setup().get();
		// Text without stars fails on the score first; with a star but empty text it fails on the
		// content, and the screen stays open in both cases.
		rate.contentInput.setText("还行");
		rate.findViewById(R.id.commit_btn).performClick();
		assertEquals("请填写评价分数", ShadowToast.getTextOfLatestToast());
		rate.findViewById(R.id.third_star).performClick();
		rate.contentInput.setText("");
		rate.findViewById(R.id.commit_btn).performClick();
		assertEquals("请填写评价内容", ShadowToast.getTextOfLatestToast());
		assertFalse(rate.isFinishing());
	}

	// ---------------------------------------------------------------- 帮手

	/** 下拉刷新，等到界面上的跟踪第一条是这个状态的 */
	static void refresh(DindanXiangqingActivity detail, String state) {
		// The title is worked out before pulling so the wait compares the first track entry with
		// it.
		String title = trackTitle(state);
		pull(detail.orderList);
		StandIn.waitFor(() -> title.equals(text(timeline(detail, 0), R.id.title)));
	}

	/**
	 * Maps a state code to its first track title; any code not listed, such as 10, gets the
	 * returned-order title.
	 */
	static String trackTitle(String state) {
		switch (state) {
		case "0": return "支付成功，等待商家处理";
		case "1": return "商家已接单，正在处理";
		case "2": return "订单配送中";
		case "3": return "配餐完成，订单已送达";
		case "4": return "订单失败";
		case "7": return "订单已取消";
		case "8": return "订单已失效";
		default: return "订单已退货";
		}
	}

	static String name(AllOrderActivity list, int i) {
		// orders holds AllOrderEntity items, cast back to read the order name.
		return ((AllOrderEntity) list.orders.get(i)).getOrdername();
	}

	/** 在几个月前下的一单（把后台的钟拨回去再拨回来） */
	String orderMonthsAgo(int months) throws Exception {
		// Server time is set to now minus the given months in yyyy-MM-dd HH:mm:ss; finally resets
		// it with null even if placing the order fails.
		StandInServer.setServerTime(
				LocalDateTime.now().minusMonths(months).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
		try {
			return StandIn.order(mobile, PWD, "Alipay", "", "3001", "1");
		} finally {
			StandInServer.setServerTime(null);
		}
	}
}
