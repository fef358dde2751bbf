/*
 * Drives the order screens end to end under Robolectric, with `StandIn` logging in and placing
 * orders and `StandInServer` moving an order's state, payment and balance from the server side.
 * Each test places its orders before `StandIn.logIn`, so the screens load them from the server on
 * creation. Results arrive asynchronously, so every check on loaded data waits through
 * `StandIn.waitFor`. The static helpers at the bottom are shared by all tests: they open a detail
 * and wait for its single row, host the Mine page, read timeline entries and fetch list rows even
 * when they are off screen.
 */
package com.ixvetor.rookie.app.ui;

import static com.ixvetor.rookie.app.StandIn.next;
import static com.ixvetor.rookie.app.StandIn.pressConfirm;
import static com.ixvetor.rookie.app.StandIn.pull;
import static com.ixvetor.rookie.app.StandIn.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ixvetor.rookie.app.AppContext;
import com.ixvetor.rookie.app.R;
import com.ixvetor.rookie.app.StandIn;
import com.ixvetor.rookie.app.bean.CartState;
import com.ixvetor.rookie.app.bean.OrderEntity;
import com.ixvetor.rookie.app.remote.AdvertNewsRequest;
import com.ixvetor.rookie.app.ui.mine.MineFragment;
import com.ixvetor.rookie.app.wxapi.WXPayEntryActivity;
import com.ixvetor.rookie.server.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * 我的订单：列表、详情、取消、删除、电话退货、付款、评价（各一个短测试，走 App 自己的界面和替身后台）。
 */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {
	/**
	 * Shared password: `setUp` creates the user with it, and every later order, call and login
	 * uses it too.
	 */
	static final String PWD = "abc123";
	/**
	 * Set by `setUp`, so every test starts with one brand-new user and no orders.
	 */
	String mobile;
	/**
	 * Left null until a test logs in; `openDetail(String)` and the checkout helper read it, so
	 * each test must log in before opening screens.
	 */
	AppContext app;

	@Before
	public void setUp() throws Exception {
		// State is reset before the user is created; in the other order the new user would be
		// wiped.
		StandIn.startFresh();
		mobile = StandIn.newUser(PWD);
	}

	/** 29. 从“我的”打开全部订单：时间、金额、状态，新的在前；点一行打开详情 */
	@Test
	public void listsMyOrdersAndOpensOne() throws Exception {
		StandInServer.setBalance(mobile, "100");
		// The Balance order is paid when placed, so it lists as 等待处理; the Alipay order stays 未支付.
		StandIn.order(mobile, PWD, "Balance", "", "1001", "1");
		String unpaid = StandIn.order(mobile, PWD, "Alipay", "", "1002", "2");
		app = StandIn.logIn(mobile, PWD);

		Intent open = fromMine(R.id.allorder);
		assertEquals(AllOrderActivity.class.getName(), open.getComponent().getClassName());
		AllOrderActivity list = Robolectric.buildActivity(AllOrderActivity.class, open).setup().get();
		// The list loads asynchronously; both rows must be present before any row is read.
		StandIn.waitFor(() -> list.orderAdapter.getCount() == 2);
		// 新的在前：未支付 42.00，等待处理 22.00
		View first = row(list.orderList, 0);
		assertEquals("42.00", text(first, R.id.order_price_value));
		assertEquals("未支付", text(first, R.id.order_states_value));
		// Only the shape of the time is checked (yyyy-MM-dd HH:mm:ss), since the value is the real
		// placement time.
		assertTrue(text(first, R.id.order_time_value).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
		assertEquals("22.00", text(row(list.orderList, 1), R.id.order_price_value));
		assertEquals("等待处理", text(row(list.orderList, 1), R.id.order_states_value));

		// The first row is the newer unpaid order, so the detail it opens must carry that order's
		// name as `ordername`.
		first.performClick();
		Intent detail = next(list, DindanXiangqingActivity.class);
		assertEquals(unpaid, detail.getStringExtra("ordername"));
	}

	/** 30. 订单详情：单号、付款方式、金额、商品、跟踪、收货人、备注；下拉刷新；返回到列表 */
	@Test
	public void showsTheOrderDetail() throws Exception {
		// The remark and two lines: 1001×2 at 22.00 is 44.00, plus 1003×1, for 62.00 in total.
		String name = StandIn.order(mobile, PWD, "Alipay", "不要辣", "1001", "2", "1003", "1");
		app = StandIn.logIn(mobile, PWD);

		DindanXiangqingActivity detail = openDetail(name);
		// The detail list has one row that holds the whole page, including the goods and the
		// timeline.
		View page = row(detail.orderList, 0);
		assertEquals(name, text(page, R.id.order_id_val));
		assertEquals("支付宝", text(page, R.id.pay_way_val));
		assertEquals("62.00元", text(page, R.id.order_count_val));
		LinearLayout goods = page.findViewById(R.id.rootlay);
		assertEquals(2, goods.getChildCount());
		assertEquals("招牌烧鹅饭", text(goods.getChildAt(0), R.id.title));
		assertEquals("￥44.00", text(goods.getChildAt(0), R.id.price));
		assertEquals("不要辣", text(page, R.id.tv_remark));
		assertEquals("收货人", text(page, R.id.recv_name));
		assertEquals("订单已提交", text(timeline(detail, 0), R.id.title));

		// 商家推进，下拉刷新后跟踪的第一条是新的状态
		StandInServer.payOrder(name);
		// The order is marked paid before its state is set to 2, and the screen reloads only on
		// pull, which is why the wait follows the pull.
		StandInServer.setOrderState(name, "2");
		pull(detail.orderList);
		StandIn.waitFor(() -> "订单配送中".equals(text(timeline(detail, 0), R.id.title)));

		// 标题栏的返回和返回键都回到全部订单
		detail.header.findViewById(R.id.back_btn).performClick();
		// The back button must start the full order list, not just close the detail.
		next(detail, AllOrderActivity.class);
		assertTrue(detail.isFinishing());
		DindanXiangqingActivity again = openDetail(name);
		// The hardware back key is sent straight to `onKeyDown` and must behave like the header
		// button.
		again.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		next(again, AllOrderActivity.class);
		assertTrue(again.isFinishing());
	}

	/** 31. 在详情里取消未支付的订单 */
	@Test
	public void cancelsAnUnpaidOrderFromTheDetail() throws Exception {
		String name = StandIn.order(mobile, PWD, "Alipay", "", "1001", "1");
		app = StandIn.logIn(mobile, PWD);
		DindanXiangqingActivity detail = openDetail(name);
		// The header's right text reflects the order state: 取消订单 while unpaid and 删除 once
		// cancelled.
		TextView action = detail.header.findViewById(R.id.right_txt);
		assertEquals("取消订单", action.getText().toString());

		action.performClick();
		// The dialog text must match exactly; this screen uses an ASCII question mark, while the
		// payment result screen uses a full-width one.
		pressConfirm("确定取消订单?");
		StandIn.waitFor(() -> "删除".equals(action.getText().toString()));
		assertEquals("订单已取消", text(timeline(detail, 0), R.id.title));
	}

	/** 31. 在支付结果页取消：结算时用支付宝没付成，结果页的“取消订单” */
	@Test
	public void cancelsFromThePaymentResult() throws Exception {
		ZhifuChonggongTiShiActivity result = checkoutUnpaidByAlipay();
		// Reads the name before cancelling so the detail intent can be checked against it later.
		String name = result.orderInfo.getOrderName();
		TextView action = result.headerBar.findViewById(R.id.right_txt);
		action.performClick();
		pressConfirm("确定取消订单？");
		StandIn.waitFor(() -> "订单已取消".equals(result.statusText.getText().toString()));
		// Once cancelled, the pay-again area is hidden.
		assertEquals(View.GONE, result.gotoPayLayout.getVisibility());

		// “查询订单”：先开全部订单，再开这一单的详情
		int cartState = CartState.count;
		result.findViewById(R.id.chaxun_order_lay).performClick();
		CartState.count = cartState;
		// The detail intent is read first; `next` then checks that the full order list was started
		// as well.
		Intent detail = shadowOf(result).getNextStartedActivity();
		assertEquals(name, detail.getStringExtra("ordername"));
		next(result, AllOrderActivity.class);
		assertEquals("订单已取消", text(timeline(openDetail(name), 0), R.id.title));
	}

	/** 34. 在支付结果页“去支付”：这回支付宝付成了 */
	@Test
	public void paysAgainFromThePaymentResult() throws Exception {
		ZhifuChonggongTiShiActivity result = checkoutUnpaidByAlipay();
		// Test hook: the next Alipay answer reports paid, where the default is unpaid.
		com.alipay.android.app.sdk.AliPay.setNextPaid(true);
		result.findViewById(R.id.goto_pay_btn).performClick();
		StandIn.waitFor(() -> "支付成功".equals(result.statusText.getText().toString()));
		assertEquals(View.GONE, result.gotoPayLayout.getVisibility());
		assertEquals(View.VISIBLE, result.findViewById(R.id.green_alert).getVisibility());
		// After a successful payment there is nothing left to cancel, so the header action is
		// hidden.
		assertEquals(View.GONE, result.headerBar.findViewById(R.id.right_txt).getVisibility());
	}

	/** 32. 删除：列表里长按已取消的订单；详情里配餐完成的订单点“删除” */
	@Test
	public void deletesOrdersFromTheListAndTheDetail() throws Exception {
		StandInServer.setBalance(mobile, "100");
		String done = StandIn.order(mobile, PWD, "Balance", "", "1001", "1");
		// In the list, state 3 shows as 配餐完成 and state 7 as 已取消, as the assertions below confirm.
		StandInServer.setOrderState(done, "3");
		String cancelled = StandIn.order(mobile, PWD, "Alipay", "", "1002", "1");
		StandInServer.setOrderState(cancelled, "7");
		app = StandIn.logIn(mobile, PWD);
		AllOrderActivity list = Robolectric.buildActivity(AllOrderActivity.class,
				new Intent(app, AllOrderActivity.class)).setup().get();
		// Waits for the state text as well as the count; the cancelled order is newer, so it must
		// land in row 0.
		StandIn.waitFor(() -> list.orderAdapter.getCount() == 2
				&& "已取消".equals(text(row(list.orderList, 0), R.id.order_states_value)));

		// Long-pressing a row asks for confirmation and then deletes the order; the remaining row
		// must be the finished one.
		row(list.orderList, 0).performLongClick();
		pressConfirm("确定删除该订单？");
		StandIn.waitFor(() -> list.orderAdapter.getCount() == 1);
		assertEquals("配餐完成", text(row(list.orderList, 0), R.id.order_states_value));

		DindanXiangqingActivity detail = openDetail(done);
		TextView action = detail.header.findViewById(R.id.right_txt);
		assertEquals("删除", action.getText().toString());
		action.performClick();
		pressConfirm("删除该订单?");
		// The detail closes itself after deleting.
		StandIn.waitFor(detail::isFinishing);
		// The list is not told about the detail's delete; only a pull reloads it and shows the
		// empty layout.
		pull(list.orderList);
		StandIn.waitFor(() -> list.emptyLayout.getVisibility() == View.VISIBLE);
	}

	/** 33. 电话退货：确认后拨客服电话 */
	@Test
	public void callsTheServiceToReturnAnOrder() throws Exception {
		StandInServer.setBalance(mobile, "100");
		String name = StandIn.order(mobile, PWD, "Balance", "", "1001", "1");
		app = StandIn.logIn(mobile, PWD);
		// 首页载入时取得客服电话
		new AdvertNewsRequest(app).loadAdvertNews();
		StandIn.waitFor(() -> app.getService().getTel() != null);
		DindanXiangqingActivity detail = openDetail(name);
		TextView call = row(detail.orderList, 0).findViewById(R.id.callback);
		assertEquals(View.VISIBLE, call.getVisibility());

		call.performClick();
		pressConfirm("拨打电话退货?");
		// After the confirm, the detail starts an `ACTION_CALL` intent with the loaded number as
		// its `tel:` URI.
		Intent dial = shadowOf(detail).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, dial.getAction());
		assertEquals("tel:0755-86001234", dial.getDataString());
	}

	/** 34. 付未支付的订单：支付宝、微信没付成，余额付成 */
	@Test
	public void paysAnUnpaidOrder() throws Exception {
		StandInServer.setBalance(mobile, "100");
		String name = StandIn.order(mobile, PWD, "Alipay", "", "1001", "1");
		app = StandIn.logIn(mobile, PWD);
		DindanXiangqingActivity detail = openDetail(name);
		View payButton = timeline(detail, 0).findViewById(R.id.zhifu_btn);
		assertEquals(View.VISIBLE, payButton.getVisibility());

		// 支付宝：替身答未付款，订单仍待支付
		payButton.performClick();
		// The same pay dialog instance is reused for all three attempts, so this single reference
		// is used throughout.
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("余额:100.00元", text(dialog.findViewById(R.id.zhanghu_yue), R.id.right_txt));
		dialog.findViewById(R.id.zhifubao_zhifu).performClick();
		dialog.findViewById(R.id.commit_btn).performClick();
		// Waits until the app has sent an Alipay payment, then runs the looper for 1000 ms so the
		// unpaid answer lands before the state is checked.
		StandIn.waitFor(() -> app.getOrderInfo() != null && "Alipay".equals(app.getOrderInfo().getPayTypeRequestParam()));
		StandIn.runFor(1000);
		assertEquals("订单已提交", text(timeline(detail, 0), R.id.title));
		assertEquals("取消订单", text(detail.header, R.id.right_txt));

		// 微信：替身打开 App 的支付结果页，答用户取消
		payButton = timeline(detail, 0).findViewById(R.id.zhifu_btn);
		payButton.performClick();
		dialog.findViewById(R.id.weixin_zhifu).performClick();
		dialog.findViewById(R.id.commit_btn).performClick();
		// The WeChat entry screen delivers the cancelled answer and finishes; the balance stays at
		// 100.00.
		Activity entry = StandIn.open(detail, WXPayEntryActivity.class);
		assertTrue(entry.isFinishing());
		assertEquals("100.00", StandInServer.balance(mobile));

		// 余额：真付款，订单变为等待处理
		payButton = timeline(detail, 0).findViewById(R.id.zhifu_btn);
		payButton.performClick();
		dialog.findViewById(R.id.zhanghu_yue).performClick();
		dialog.findViewById(R.id.commit_btn).performClick();
		StandIn.waitFor(() -> "支付成功，等待商家处理".equals(text(timeline(detail, 0), R.id.title)));
		// Balance payment deducts the 22.00 order: 100.00 − 22.00 = 78.00.
		assertEquals("78.00", StandInServer.balance(mobile));
		assertEquals(View.GONE, detail.header.findViewById(R.id.right_txt).getVisibility());
	}

	/** 35. 评价：待评价列表，五星和文字，评价出现在商品的评价里 */
	@Test
	public void ratesAnOrder() throws Exception {
		StandInServer.setBalance(mobile, "100");
		String name = StandIn.order(mobile, PWD, "Balance", "", "1001", "1", "1002", "2");
		// State 3 makes the order eligible for rating; its two lines (1001 and 1002) appear as two
		// rows in the list.
		StandInServer.setOrderState(name, "3");
		app = StandIn.logIn(mobile, PWD);

		Intent open = fromMine(R.id.pinjia);
		assertEquals(PinjiaGuanliActivity.class.getName(), open.getComponent().getClassName());
		ActivityController<PinjiaGuanliActivity> screen = Robolectric
				.buildActivity(PinjiaGuanliActivity.class, open).setup();
		PinjiaGuanliActivity list = screen.get();
		StandIn.waitFor(() -> list.adapter.getCount() == 2);
		View rice = row(list.listView, 1);
		assertEquals("招牌烧鹅饭", text(rice, R.id.title));
		// Row 1 is 1001 with one unit, so the total is 22.00.
		assertEquals("总价:22.00元", text(rice, R.id.price));
		assertEquals("数量:1", text(rice, R.id.count));

		rice.findViewById(R.id.pinjia_btn).performClick();
		// Pausing the list before rating makes the later `resume` reload it, which is how the
		// rated row drops out.
		screen.pause();
		PingjiaTijiaoActivity rate = Robolectric.buildActivity(PingjiaTijiaoActivity.class,
				shadowOf(list).getNextStartedActivity()).setup().get();
		rate.findViewById(R.id.five_star).performClick();
		// Adding the mobile number makes the review text unique to this user, so the match in the
		// item's reviews is unambiguous.
		String words = "很好吃 " + mobile;
		rate.contentInput.setText(words);
		rate.findViewById(R.id.commit_btn).performClick();
		StandIn.waitFor(rate::isFinishing);
		assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
		// 回到待评价列表：评过的那一行没有了
		screen.resume();
		StandIn.waitFor(() -> list.adapter.getCount() == 1);
		assertEquals("黑椒牛柳饭", text(row(list.listView, 0), R.id.title));

		PingjiaInfoActivity reviews = Robolectric.buildActivity(PingjiaInfoActivity.class,
				new Intent(app, PingjiaInfoActivity.class).putExtra("id", "1001")).setup().get();
		// Reviews for item 1001 load asynchronously; both the adapter and at least one row must
		// exist before reading row 0.
		StandIn.waitFor(() -> reviews.listView.getAdapter() != null && reviews.listView.getAdapter().getCount() > 0);
		assertEquals(words, text(reviews.listView.getAdapter().getView(0, null, reviews.listView), R.id.pingjia_content));
	}

	// ---------------------------------------------------------------- 帮手

	DindanXiangqingActivity openDetail(String name) {
		// Relies on `app` having been set by a login earlier in the test.
		return openDetail(app, name);
	}

	/** 用 App 打开详情时的 Intent（带 ordername）打开，等详情载入 */
	static DindanXiangqingActivity openDetail(AppContext app, String name) {
		// Builds the same intent the app uses, carrying the order name in the `ordername` extra.
		Intent intent = new Intent(app, DindanXiangqingActivity.class).putExtra("ordername", name);
		DindanXiangqingActivity detail = Robolectric.buildActivity(DindanXiangqingActivity.class, intent).setup()
				.get();
		// The detail is ready once its adapter holds its single page row.
		StandIn.waitFor(() -> detail.detailAdapter.getCount() == 1);
		return detail;
	}

	/** “我的”页里点一行，返回它要打开的界面 */
	static Intent fromMine(int rowId) {
		// `MineFragment` is hosted in a bare `FragmentActivity`, so this helper works without the
		// app's main screen.
		android.support.v4.app.FragmentActivity host = Robolectric
				.buildActivity(android.support.v4.app.FragmentActivity.class).setup().get();
		host.getSupportFragmentManager().beginTransaction()
				.add(android.R.id.content, new MineFragment()).commit();
		// Runs the pending commit at once so the fragment's views exist before `findViewById`.
		host.getSupportFragmentManager().executePendingTransactions();
		host.findViewById(rowId).performClick();
		// Returns the intent the clicked row started, without starting it, so the caller decides
		// whether to build the screen.
		return shadowOf(host).getNextStartedActivity();
	}

	/** 详情里订单跟踪的第 i 条（每条前有一条灰线） */
	static View timeline(DindanXiangqingActivity detail, int i) {
		LinearLayout list = row(detail.orderList, 0).findViewById(R.id.genzong_list);
		// Entries alternate with divider lines, so entry i is child 2·i+1: entry 0 is child 1 and
		// entry 1 is child 3.
		return list.getChildAt(2 * i + 1);
	}

	/**
	 * 结算：用户在福田有默认收货地址（登录时 App 取得地址和配送点），购物车一份烧鹅饭，用支付宝提交；
	 * 替身答未付款，App 打开支付结果页，显示付款失败。
	 */
	ZhifuChonggongTiShiActivity checkoutUnpaidByAlipay() throws Exception {
		// The address is added before logging in, because login is when the app fetches the
		// address and delivery point that checkout needs.
		StandIn.addContact(mobile, PWD, "收货人", "深圳市:福田区:福华路1号", "114.0579", "22.5431");
		app = StandIn.logIn(mobile, PWD);
		OrderEntity rice = new OrderEntity();
		rice.setId("1001");
		rice.setSaleprice("22.00");
		// One unit of 1001 at 22.00, matching the 22.00 that `assertPaymentFailed` checks.
		app.addCartOrder(rice, 1);
		JieSuanZhongXinActivity checkout = Robolectric.buildActivity(JieSuanZhongXinActivity.class,
				new Intent(app, JieSuanZhongXinActivity.class)).setup().get();
		checkout.alipayRadio.performClick();
		checkout.okButton.performClick();
		// Alipay answers unpaid by default, so checkout must land on the result screen in its
		// failed state.
		return StandIn.assertPaymentFailed(StandIn.waitForNext(checkout, ZhifuChonggongTiShiActivity.class), "22.00", "支付宝");
	}

	/** 列表里第 i 项（不算头部）显示的行 */
	static View row(ListView list, int i) {
		// Header rows come first in the `ListView`, so item i sits at i + header count.
		int position = i + list.getHeaderViewsCount();
		if (position < list.getFirstVisiblePosition() || position > list.getLastVisiblePosition()) {
			// Scrolls an off-screen item into view, then idles the main looper so layout runs
			// before children are read.
			list.setSelection(position);
			ShadowLooper.idleMainLooper();
		}
		View shown = list.getChildAt(position - list.getFirstVisiblePosition());
		// If the item still has no laid-out child, a fresh view is built from the adapter, which
		// is enough for reading text but cannot be clicked in place.
		return shown != null ? shown : list.getAdapter().getView(position, null, list);
	}
}
