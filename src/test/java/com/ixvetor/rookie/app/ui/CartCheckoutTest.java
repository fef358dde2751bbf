/*
 * Runs cart, combo-offer, coupon, checkout and payment flows through the app's own screens against
 * StandInServer. The catalogue is fetched with the app's CategoryListRequester and items are put
 * straight into the cart with addCartOrder. Most tests follow one path: set the user's address and
 * balance on the server, logIn (which empties the cart, drops the coupon and reloads goods), put
 * items, openCart, then openCheckout through the cart's own button. Amounts are checked both on
 * screen and as the server balance after paying, so a wrong price or discount shows in both
 * places. The helpers at the end rebuild list rows after the data changes and open each screen
 * from the intent the app started.
 */
package com.ixvetor.rookie.app.ui;

import static com.ixvetor.rookie.app.StandIn.assertPaymentFailed;
import static com.ixvetor.rookie.app.StandIn.next;
import static com.ixvetor.rookie.app.StandIn.pressConfirm;
import static com.ixvetor.rookie.app.StandIn.text;
import static com.ixvetor.rookie.app.StandIn.waitForNext;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixvetor.rookie.app.AppContext;
import com.ixvetor.rookie.app.R;
import com.ixvetor.rookie.app.StandIn;
import com.ixvetor.rookie.app.bean.CartItemEntity;
import com.ixvetor.rookie.app.bean.OrderEntity;
import com.ixvetor.rookie.app.bean.ProductList;
import com.ixvetor.rookie.app.remote.CategoryListRequester;
import com.ixvetor.rookie.app.remote.PreviewListener;
import com.ixvetor.rookie.app.widget.AddCutLayout;
import com.ixvetor.rookie.app.widget.WidgetGouWucheYouhuiItemPart;
import com.ixvetor.rookie.app.wxapi.WXPayEntryActivity;
import com.ixvetor.rookie.server.StandInServer;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * 购物车、套餐优惠、本单的优惠券、结算与付款、微信付款的回答（各一个短测试，走 App 自己的界面和替身后台），
 * 再是它们所依的规则：余额须够、预约时间的窗口、优惠券的最低额度、没有地址不能下单。
 */
@RunWith(RobolectricTestRunner.class)
public class CartCheckoutTest {
	static final String PWD = "abc123";
	/**
	 * Longitude and latitude pairs for a Futian and a Nanshan address, kept as strings because
	 * addContact takes them that way.
	 */
	static final String FUTIAN_LON = "114.0579", FUTIAN_LAT = "22.5431";
	static final String NANSHAN_LON = "113.9534", NANSHAN_LAT = "22.5408";

	/**
	 * setUp fills mobile for every test, but app and goods are filled only by logIn or an explicit
	 * products call, and put needs goods.
	 */
	String mobile;
	AppContext app;
	Map<String, OrderEntity> goods;

	@Before
	public void setUp() throws Exception {
		StandIn.startFresh();
		mobile = StandIn.newUser(PWD);
	}

	// ---------------------------------------------------------------- 16. 购物车

	/** 16. 改数量（减到零要确认）、删一行、清空，合计随之变；空了显示登录后的空购物车 */
	@Test
	public void cartChangesCountsDeletesRowsAndClears() throws Exception {
		logIn();
		put("1001", 1);
		put("1002", 2);
		GouWuCheActivity cart = openCart();
		// Prices follow from the totals: 1001 ×1 + 1002 ×2 = 64.00, and one more 1001 gives 86.00.
		// So 1001 costs 22.00 and 1002 costs (64 − 22) / 2 = 21.00.
		assertEquals("小计:64.00元", text(cart, R.id.xiaoji_price));
		assertEquals("总金额:64.00元", text(cart, R.id.total_price));
		// 单品加在最前：第 0 行 1002 ×2，第 1 行 1001 ×1
		assertEquals("黑椒牛柳饭", text(row(cart, 0), R.id.name));

		row(cart, 1).findViewById(R.id.add_count).performClick();
		assertEquals(2, item("1001").getCount());
		assertEquals("总金额:86.00元", text(cart, R.id.total_price));

		// 1002 减到 1，再减到零要确认
		row(cart, 0).findViewById(R.id.cut_count).performClick();
		row(cart, 0).findViewById(R.id.cut_count).performClick();
		// The second cut would take 1002 from one to zero, so it asks first, and until the user
		// confirms the count stays at 1. After the delete the total is 2 × 22.00 = 44.00.
		assertEquals(1, item("1002").getCount());
		pressConfirm("确认删除吗？");
		assertNull(item("1002"));
		assertEquals("总金额:44.00元", text(cart, R.id.total_price));

		// 删除一行要确认
		row(cart, 0).findViewById(R.id.del_img).performClick();
		pressConfirm("删除该商品？");
		assertTrue(app.getCartList().isEmpty());
		assertEquals(View.VISIBLE, cart.findViewById(R.id.empty_view).getVisibility());
		assertEquals(View.GONE, cart.findViewById(R.id.noempty_view).getVisibility());

		// 清空
		put("1003", 3);
		// put changes the app's cart directly, so the screen is refreshed by hand before the clear
		// button is clicked.
		cart.refreshView();
		cart.findViewById(R.id.right_txt).performClick();
		pressConfirm("清空购物车?");
		assertTrue(app.getCartList().isEmpty());
		assertEquals(View.VISIBLE, cart.findViewById(R.id.empty_view).getVisibility());
		cart.findViewById(R.id.go_to_order).performClick();
		next(cart, QuanbuFenleiActivity.class);
	}

	/** 16. 没登录的空购物车：去登录、去逛逛 */
	@Test
	public void emptyCartOffersLoginOrShopping() {
		// With no logIn the app comes from Robolectric and no user is logged in, and the cart is
		// emptied first so the screen starts empty.
		app = (AppContext) RuntimeEnvironment.getApplication();
		app.clearCart();
		GouWuCheActivity cart = openCart();
		assertEquals(View.VISIBLE, cart.findViewById(R.id.rv_nologin_emptyview).getVisibility());
		assertEquals(View.GONE, cart.findViewById(R.id.empty_view).getVisibility());
		cart.findViewById(R.id.tv_gologin).performClick();
		next(cart, LoginActivity.class);
		cart.findViewById(R.id.tv_gotobuy).performClick();
		next(cart, QuanbuFenleiActivity.class);

		// 没登录也能放东西；去结算先登录，登录页知道是从结算来的
		goods = products();
		put("1001", 1);
		cart.refreshView();
		assertEquals(View.VISIBLE, cart.findViewById(R.id.noempty_view).getVisibility());
		cart.findViewById(R.id.goto_buy).performClick();
		Intent login = next(cart, LoginActivity.class);
		assertTrue(login.getBooleanExtra("info", false));
	}

	/** 16. 结算时后台说下架、库存不足：回到购物车，行变灰标出，删除不再确认 */
	@Test
	public void offShelfAndSoldOutRowsAreMarkedAndDroppedAtOnce() throws Exception {
		// 南山的地址：2001 只在福田店卖；1004 已无库存
		StandIn.addContact(mobile, PWD, "收货人", "深圳市:南山区:科苑路1号", NANSHAN_LON, NANSHAN_LAT);
		StandInServer.setBalance(mobile, "500");
		logIn();
		put("1004", 1);
		put("2001", 1);
		put("1001", 1);
		// Singles are added at the front, so the rows are 1001, 2001, 1004. Once 2001 is gone,
		// 1004 moves up to row 1.
		GouWuCheActivity cart = openCart();

		JieSuanZhongXinActivity checkout = openCheckout(cart);
		// Each checkout is refused for one item and finishes back to the cart: the first marks
		// 2001, the second marks 1004.
		checkout.okButton.performClick();
		StandIn.waitFor(checkout::isFinishing);
		cart.refreshView();
		assertTrue(item("2001").isLocked());
		assertEquals("已下架", text(row(cart, 1), R.id.nosel));
		assertEquals(View.GONE, row(cart, 1).findViewById(R.id.count_add_cut).getVisibility());
		// A locked row is deleted at once with no confirm dialog, which is why the check follows
		// straight after the click.
		row(cart, 1).findViewById(R.id.del_img).performClick();
		assertNull(item("2001"));

		checkout = openCheckout(cart);
		checkout.okButton.performClick();
		StandIn.waitFor(checkout::isFinishing);
		cart.refreshView();
		assertTrue(item("1004").isChecked());
		assertEquals("已售罄", text(row(cart, 1), R.id.nosel));
		row(cart, 1).findViewById(R.id.del_img).performClick();
		assertNull(item("1004"));
		// Only 1001 is left, so the total is 22.00.
		assertEquals("总金额:22.00元", text(cart, R.id.total_price));
	}

	// ---------------------------------------------------------------- 17. 套餐优惠

	/** 17. 打开优惠行：按购物车金额取套餐（get_compound），选数量，加入购物车 */
	@Test
	public void comboOffersAreLoadedPickedAndAdded() throws Exception {
		futianAddress();
		StandInServer.setBalance(mobile, "100");
		logIn();
		// 单品共 18.50 元，有代买服务（三份）：满 20 的换购还不列，无门槛的汤品半价列出
		put("5001", 3);
		put("4001", 1);
		put("4002", 1);
		GouWuCheActivity cart = openCart();
		offers(cart).findViewById(R.id.header).performClick();
		StandIn.waitFor(() -> offerList(cart).getChildCount() > 0);
		assertEquals(2, offerList(cart).getChildCount());
		View group = offerList(cart).getChildAt(0);
		assertEquals("汤品半价", text(group, R.id.title));
		// 规则：限量为 0 的套餐不限量
		WidgetGouWucheYouhuiItemPart part = (WidgetGouWucheYouhuiItemPart) ((LinearLayout) group.findViewById(R.id.info_lay)).getChildAt(0);
		part.setMaxCount(0);
		part.initData(part.getNowInfo());
		// With a limit of 0 the plus control's cap is 10000.
		assertEquals("10000", ((AddCutLayout) part.findViewById(R.id.count_add_cut)).getPlusPicNeedChangeVal());

		group.findViewById(R.id.add_btn).performClick();
		assertEquals("请选择配餐数量噢", ShadowToast.getTextOfLatestToast());
		// Nothing is added without a chosen count, so the cart still has its three single rows.
		assertEquals(3, app.getCartList().size());
		pickFirst(cart);
		assertTrue(item("503").getOrder().isIs_compound());

		// 套餐行也算进满额（21.50 元）：满 20 的换购列出，汤品已到限量不再列
		assertEquals(2, offerList(cart).getChildCount());
		assertEquals("加一元换购饮料", text(offerList(cart).getChildAt(0), R.id.title));
		pickFirst(cart);
		assertEquals(1, item("501").getCount());
		// The drink adds 1.00: 21.50 + 1.00 = 22.50. The soup combo row therefore cost 21.50 −
		// 18.50 = 3.00.
		assertEquals("总金额:22.50元", text(cart, R.id.total_price));

		// 套餐行随订单送出（is_compound），后台与购物车一样计满额，照价收款
		openCheckout(cart).okButton.performClick();
		StandIn.waitFor(() -> app.getCartList().isEmpty());
		// 100 − 22.50 = 77.50, so the server charged the same total as the cart showed.
		assertEquals("77.50", StandInServer.balance(mobile));
	}

	/** 购物车里单品行之后的套餐优惠行 */
	static View offers(GouWuCheActivity cart) {
		// The offers row index equals the number of single rows; three singles put it at row 3.
		return row(cart, ((AppContext) cart.getApplication()).getCartList().size());
	}

	static LinearLayout offerList(GouWuCheActivity cart) {
		return offers(cart).findViewById(R.id.info_lay);
	}

	/** 在列出的第一组优惠里选它的第一样加一份，加入购物车 */
	static void pickFirst(GouWuCheActivity cart) {
		View group = offerList(cart).getChildAt(0);
		((LinearLayout) group.findViewById(R.id.info_lay)).getChildAt(0).findViewById(R.id.add_count).performClick();
		group.findViewById(R.id.add_btn).performClick();
	}

	// ---------------------------------------------------------------- 18. 本单的优惠券

	/** 18. 优惠券行列出我的券（get_coupon）；不够最低额度的不给选；选中的从合计里减去 */
	@Test
	public void couponForThisOrderLowersTheTotal() throws Exception {
		futianAddress();
		StandInServer.setBalance(mobile, "100");
		logIn();
		put("1001", 1);
		GouWuCheActivity cart = openCart();
		// With one single row, row 1 is the offers row and row 2 is the coupon row.
		row(cart, 2).findViewById(R.id.header).performClick();
		YouhuiQuanSelActivity coupons = StandIn.open(cart, YouhuiQuanSelActivity.class);
		// 新人券两张：满 30 减 10，无门槛 5 元
		assertEquals(2, coupons.adapter.getCount());
		View ten = couponRow(coupons, "新人立减券");
		ten.performClick();
		// 22.00 is under this coupon's 30 minimum, so the pick is refused and the picker stays
		// open.
		assertEquals("没有达到该优惠券使用的最低额度", ShadowToast.getTextOfLatestToast());
		assertFalse(coupons.isFinishing());

		couponRow(coupons, "无门槛五元券").performClick();
		assertTrue(coupons.isFinishing());
		cart.refreshView();
		assertEquals("优惠:5.00元", text(cart, R.id.youhui));
		// 22.00 − 5.00 = 17.00, which is also what getTotalPayable returns.
		assertEquals("总金额:17.00元", text(cart, R.id.total_price));
		assertEquals("17.00", app.getTotalPayable().toPlainString());

		// 券随订单送出（iscoupon、couponnum），后台按券后的金额收款
		openCheckout(cart).okButton.performClick();
		StandIn.waitFor(() -> app.getCartList().isEmpty());
		// 100 − 17 = 83, so the server charged the discounted total.
		assertEquals("83.00", StandInServer.balance(mobile));
	}

	/** 规则：购物车减到券的最低额度以下，券被撤下并提示 */
	@Test
	public void couponUnderItsMinimumIsDropped() throws Exception {
		logIn();
		put("1001", 2);
		GouWuCheActivity cart = openCart();
		// 合计栏的“使用优惠券”钮与优惠券行一样打开选券
		cart.findViewById(R.id.use_youhui).performClick();
		YouhuiQuanSelActivity coupons = StandIn.open(cart, YouhuiQuanSelActivity.class);
		couponRow(coupons, "新人立减券").performClick();
		cart.refreshView();
		// 2 × 22.00 − 10.00 = 34.00, because 44.00 meets the 30 minimum.
		assertEquals("总金额:34.00元", text(cart, R.id.total_price));

		// One cut leaves 22.00, under 30, so the coupon is dropped, getCouponFlag returns "0" and
		// the total goes back to full price.
		row(cart, 0).findViewById(R.id.cut_count).performClick();
		assertEquals("已选择的优惠券不符合本次订单优惠标准，请选择其它优惠券", ShadowToast.getTextOfLatestToast());
		assertEquals("0", app.getCouponFlag());
		assertEquals("总金额:22.00元", text(cart, R.id.total_price));

		// 进程被回收后重建的选券页：App 里还没有券的列表，先空着
		app.setMessageList(null);
		assertEquals(0, Robolectric.buildActivity(YouhuiQuanSelActivity.class).setup().get().adapter.getCount());
	}

	// ---------------------------------------------------------------- 19. 结算与付款

	/** 19. 购物车的按钮打开结算；余额付款，订单详情打开，显示已付款 */
	@Test
	public void checkoutPaysFromTheBalanceAndOpensThePaidOrder() throws Exception {
		futianAddress();
		StandInServer.setBalance(mobile, "100");
		logIn();
		put("1001", 1);
		put("1002", 1);
		GouWuCheActivity cart = openCart();
		JieSuanZhongXinActivity checkout = openCheckout(cart);
		assertEquals("张三", text(checkout, R.id.contact_name));
		assertEquals("深圳市:福田区:福中三路1号", text(checkout, R.id.contact_address));
		// 三种付款方式都开着，默认余额
		assertEquals(View.VISIBLE, checkout.alipayRadio.getVisibility());
		assertEquals(View.VISIBLE, checkout.weixinRadio.getVisibility());
		assertTrue(checkout.balanceRadio.isChecked());
		// 送达时间：缺省为地址所属配送点的时长；在转轮上选服务器时间一小时后的 13:00
		assertEquals("预计支付成功后,30分钟左右送达", text(checkout, R.id.left_txt));
		// With the server clock at 12:00:00, the first slot is one hour later: 13:00.
		assertEquals("13:00", pickAt(checkout, "12:00:00"));
		assertEquals("预计13:00左右送达", text(checkout, R.id.bottom_left_txt));
		checkout.remarkEdit.setText("不要辣");

		checkout.okButton.performClick();
		Intent detail = waitForNext(checkout, DindanXiangqingActivity.class);
		// 100 − (22 + 21) = 57.00, and the order page shows the same 43.00.
		assertEquals("57.00", StandInServer.balance(mobile));
		assertTrue(app.getCartList().isEmpty());
		assertTrue(checkout.isFinishing());

		DindanXiangqingActivity order = Robolectric.buildActivity(DindanXiangqingActivity.class, detail).setup().get();
		StandIn.waitFor(() -> order.detailAdapter.getCount() == 1);
		View page = order.detailAdapter.getView(0, null, order.orderList);
		assertEquals(detail.getStringExtra("ordername"), text(page, R.id.order_id_val));
		assertEquals("43.00元", text(page, R.id.order_count_val));
		assertEquals("不要辣", text(page, R.id.tv_remark));
		assertEquals("预计13:00左右送达", text(page, R.id.send_time_text));
		assertEquals("支付成功，等待商家处理", text(page, R.id.title));
	}

	/** 19. 只开了微信的用户付微信（替身：未付款）：从微信回到结算，付款结果页显示失败；随后到的微信回答不再打开别的 */
	@Test
	public void checkoutByWeixinUnpaidShowsThePaymentResult() throws Exception {
		futianAddress();
		logIn();
		// 这个用户只开了微信付款：余额和支付宝隐藏，选中的是微信
		app.getLoginUser().setOpen_order_paytype("Weixin");
		put("1003", 1);
		ActivityController<JieSuanZhongXinActivity> controller = checkoutController(openCart());
		JieSuanZhongXinActivity checkout = controller.get();
		assertEquals(View.GONE, checkout.balanceRadio.getVisibility());
		assertEquals(View.GONE, checkout.alipayRadio.getVisibility());
		assertTrue(checkout.weixinRadio.isChecked());
		checkout.okButton.performClick();
		Intent weixin = waitForNext(checkout, WXPayEntryActivity.class);

		// 去了微信又回来
		controller.pause().stop().restart().start().resume();
		// Coming back while the order is still unpaid makes checkout start the result screen and
		// finish itself. assertPaymentFailed checks the 18.00 amount and the payment method.
		Intent result = next(checkout, ZhifuChonggongTiShiActivity.class);
		assertTrue(checkout.isFinishing());
		assertPaymentFailed(result, "18.00", "微信");

		// The late WeChat answer must finish its entry screen and start nothing, because the
		// result has already been shown.
		WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class, weixin).setup().get();
		assertTrue(entry.isFinishing());
		assertNull(shadowOf(entry).getNextStartedActivity());
	}

	/** 19. 地址：从地址列表换一个别的配送点的地址，后台说不在配送范围，回到地址列表 */
	@Test
	public void addressFromTheListOutsideTheKitchenIsSentBackToTheList() throws Exception {
		futianAddress();
		StandIn.addContact(mobile, PWD, "李四", "深圳市:南山区:科苑路1号", NANSHAN_LON, NANSHAN_LAT);
		StandInServer.setBalance(mobile, "100");
		logIn();
		put("1001", 1);
		ActivityController<JieSuanZhongXinActivity> controller = checkoutController(openCart());
		JieSuanZhongXinActivity checkout = controller.get();
		checkout.findViewById(R.id.address_lay).performClick();
		Intent pick = next(checkout, SonHuoXinxiGuanliActivity.class);
		assertTrue(pick.getBooleanExtra("jies", false));
		SonHuoXinxiGuanliActivity list = Robolectric.buildActivity(SonHuoXinxiGuanliActivity.class, pick).setup()
				.get();
		ListView rows = list.findViewById(R.id.list);
		StandIn.waitFor(() -> rows.getAdapter().getCount() == 2);
		// Row 1 is the Nanshan address added second, and in this mode picking a row finishes the
		// list.
		rows.getAdapter().getView(1, null, rows).performClick();
		assertTrue(list.isFinishing());
		// Checkout goes through a pause and resume before its contact fields are read, and the
		// fields then show the picked address.
		controller.pause().resume();
		assertEquals("李四", text(checkout, R.id.contact_name));
		assertEquals("深圳市:南山区:科苑路1号", text(checkout, R.id.contact_address));

		checkout.okButton.performClick();
		Intent back = waitForNext(checkout, SonHuoXinxiGuanliActivity.class);
		assertTrue(back.getBooleanExtra("jies", false));
		assertEquals("对不起,该地址不在配送范围之内", ShadowToast.getTextOfLatestToast());
		assertTrue(checkout.okButton.isClickable());
		// The balance is untouched, so the refused order was not charged.
		assertEquals("100.00", StandInServer.balance(mobile));
	}

	// ---------------------------------------------------------------- 47. 微信的回答

	/** 47. 微信答已付款：回到 WXPayEntryActivity，购物车清空，结算和购物车关掉，订单详情打开 */
	@Test
	public void weixinAnswerReachesThePayEntryAndOpensTheOrder() throws Exception {
		futianAddress();
		logIn();
		put("1002", 1);
		GouWuCheActivity cart = openCart();
		JieSuanZhongXinActivity checkout = openCheckout(cart);
		checkout.weixinRadio.performClick();
		// The next pay answer is set to paid before the order goes out.
		WXAPIFactory.setNextPayPaid(true);
		checkout.okButton.performClick();
		Intent weixin = waitForNext(checkout, WXPayEntryActivity.class);
		// The order name is read before the entry screen runs, so it can be matched against the
		// detail intent afterwards.
		String ordername = app.getOrderInfo().getOrderName();

		WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class, weixin).setup().get();
		// Building the entry screen alone empties the cart and finishes both checkout and cart.
		assertTrue(app.isLoaded());
		assertTrue(app.getCartList().isEmpty());
		assertTrue(checkout.isFinishing());
		assertTrue(cart.isFinishing());
		Intent detail = next(entry, DindanXiangqingActivity.class);
		assertEquals(ordername, detail.getStringExtra("ordername"));
		assertTrue(entry.isFinishing());
	}

	// ---------------------------------------------------------------- 规则

	/** 规则：余额须够付合计：不够时本机就拦下；登录后余额变少时后台拒收，订单留作未付 */
	@Test
	public void balanceMustCoverTheTotal() throws Exception {
		futianAddress();
		StandInServer.setBalance(mobile, "21.99");
		logIn();
		put("1001", 1);
		JieSuanZhongXinActivity checkout = openCheckout(openCart());
		// 21.99 is less than 22.00, so the click is stopped locally: nothing is started, the
		// balance is unchanged and the button stays clickable.
		checkout.okButton.performClick();
		assertEquals("账户余额不足", ShadowToast.getTextOfLatestToast());
		assertTrue(checkout.okButton.isClickable());
		assertNull(shadowOf(checkout).getNextStartedActivity());
		assertEquals("21.99", StandInServer.balance(mobile));

		// 登录后余额在别处花掉了：后台不收，订单留着未付，付款结果页显示失败；充值后去支付
		StandInServer.setBalance(mobile, "30");
		// Logging in again empties the cart, which is why the item is put a second time.
		logIn();
		put("1001", 1);
		checkout = openCheckout(openCart());
		// The balance drops to 10 only after checkout has opened, so the click gets past the local
		// check and the server refuses.
		StandInServer.setBalance(mobile, "10");
		checkout.okButton.performClick();
		Intent result = waitForNext(checkout, ZhifuChonggongTiShiActivity.class);
		assertEquals("账户余额不足，请充值或选择其他付款方式", ShadowToast.getTextOfLatestToast());
		ZhifuChonggongTiShiActivity screen = assertPaymentFailed(result, "22.00", "余额支付");
		StandInServer.setBalance(mobile, "30");
		screen.findViewById(R.id.goto_pay_btn).performClick();
		StandIn.waitFor(() -> "支付成功".equals(text(screen, R.id.zhifu_txt)));
		// 30 − 22 = 8.00 after paying again from the result screen.
		assertEquals("8.00", StandInServer.balance(mobile));
	}

	/**
	 * 规则：预约时间只在服务器时间 9:00 到 19:59 之间可选；转轮从一小时后起不早于它的十分钟，10 点开始，
	 * 20:50 为止；本小时没有了从下一小时起，今天没有了就不给时间；关掉转轮（点外面也是）时钟停下
	 */
	@Test
	public void deliveryTimeWindowFollowsTheServerClock() throws Exception {
		futianAddress();
		logIn();
		put("1001", 1);
		JieSuanZhongXinActivity checkout = openCheckout(openCart());
		// Each call sets the server clock and confirms the wheel's first slot. 09:00 gives 10:00.
		// 12:25 + 1h = 13:25, rounded up to 13:30. 13:55 + 1h = 14:55, rounded up to 15:00. 19:45
		// + 1h = 20:45, rounded up to 20:50. 19:55 + 1h = 20:55, capped at 20:50.
		assertEquals("10:00", pickAt(checkout, "09:00:00"));
		assertEquals("13:30", pickAt(checkout, "12:25:00"));
		assertEquals("15:00", pickAt(checkout, "13:55:00"));
		assertEquals("20:50", pickAt(checkout, "19:45:00"));
		assertEquals("20:50", pickAt(checkout, "19:55:00"));
		PopupWindow wheel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(wheel.isShowing());
		wheel.dismiss();
		// The wheel's private timer field is read by reflection. java.util.Timer.schedule throws
		// IllegalStateException once the timer is cancelled, so this shows that dismissing the
		// wheel stopped its clock.
		java.lang.reflect.Field clock = wheel.getClass().getDeclaredField("timer");
		clock.setAccessible(true);
		assertThrows(IllegalStateException.class, () -> ((java.util.Timer) clock.get(wheel)).schedule(new java.util.TimerTask() {
			@Override
			public void run() {
			}
		}, 60000));
		// Outside 9:00 to 19:59 no wheel appears, so pickAt returns null and a toast explains why.
		assertNull(pickAt(checkout, "08:59:00"));
		assertEquals("未到预约服务时间", ShadowToast.getTextOfLatestToast());
		assertNull(pickAt(checkout, "20:00:00"));
		assertEquals("已过预约时间", ShadowToast.getTextOfLatestToast());
		// 回到"尽快送达"，不带时间
		checkout.findViewById(R.id.top_layout).performClick();
		assertEquals("", checkout.sendTimeWidget.getArriveTime());
	}

	/** 服务器时钟拨到今天的 time，点"预约"行：弹出转轮就按确定，返回选定的时间；提示了就返回 null */
	String pickAt(JieSuanZhongXinActivity checkout, String time) {
		// The latest popup and the toast count are taken first so the wait can tell a new wheel or
		// toast from earlier ones.
		PopupWindow before = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		int toasts = ShadowToast.shownToastCount();
		try {
			StandInServer.setServerTime(java.time.LocalDate.now() + " " + time);
			checkout.findViewById(R.id.bottom_layout).performClick();
			StandIn.waitFor(() -> ShadowToast.shownToastCount() > toasts
					|| shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != before);
		} finally {
			// The clock is cleared in finally so a failed wait does not leave a fixed server time
			// for later calls.
			StandInServer.setServerTime(null);
		}
		PopupWindow wheel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		// If no new popup appeared, the click ended in a toast instead.
		if (wheel == before) {
			return null;
		}
		wheel.getContentView().findViewById(R.id.submit).performClick();
		return checkout.sendTimeWidget.getArriveTime();
	}

	/** 规则：没有送货地址不能下单；点地址块，没有地址时打开地址编辑 */
	@Test
	public void emptyAddressIsRefused() throws Exception {
		StandInServer.setBalance(mobile, "100");
		logIn();
		put("1001", 1);
		JieSuanZhongXinActivity checkout = openCheckout(openCart());
		assertEquals(View.VISIBLE, checkout.findViewById(R.id.noaddress_lay).getVisibility());
		checkout.okButton.performClick();
		Dialog alert = ShadowDialog.getLatestDialog();
		assertEquals("请选择送货地址", ((TextView) alert.findViewById(R.id.show_content)).getText().toString());
		// Confirming the alert leaves the button usable and takes no money.
		alert.findViewById(R.id.confirm_btn).performClick();
		assertTrue(checkout.okButton.isClickable());
		assertEquals("100.00", StandInServer.balance(mobile));

		checkout.findViewById(R.id.noaddress_lay).performClick();
		Intent editor = waitForNext(checkout, SonHuoDizhiEditActivity.class);
	}

	// ---------------------------------------------------------------- 帮手

	/** 用户的第一个地址（默认地址）：福田店范围内 */
	void futianAddress() throws Exception {
		StandIn.addContact(mobile, PWD, "张三", "深圳市:福田区:福中三路1号", FUTIAN_LON, FUTIAN_LAT);
	}

	void logIn() {
		app = StandIn.logIn(mobile, PWD);
		app.clearCart();
		app.resetCoupon();
		goods = products();
	}

	/** 经 App 自己的 getlist 请求（CategoryListRequester）取回的商品，按 id */
	Map<String, OrderEntity> products() {
		// The listener fills the map with every category's products, keyed by id, and the wait
		// returns once the map holds any product.
		Map<String, OrderEntity> map = new HashMap<String, OrderEntity>();
		CategoryListRequester requester = new CategoryListRequester(app);
		requester.setListener(new PreviewListener() {
			@Override
			public void onConnectError() {
			}

			@Override
			public void onLoaded(List list) {
				for (ProductList category : (List<ProductList>) list) {
					for (OrderEntity o : (List<OrderEntity>) category.getProducts()) {
						map.put(o.getId(), o);
					}
				}
			}

			@Override
			public void onFailure() {
			}
		});
		requester.requestListByKid("8888");
		StandIn.waitFor(() -> !map.isEmpty());
		return map;
	}

	/** 像列表页的购买按钮那样把商品放进购物车 */
	void put(String id, int count) {
		// goods must already be loaded by logIn or products; an id that is not in the catalogue
		// gets null from the map.
		app.addCartOrder(goods.get(id), count);
	}

	/**
	 * Scans the cart by id and returns null when the row is gone, which the tests use to prove a
	 * delete.
	 */
	CartItemEntity item(String id) {
		for (CartItemEntity c : (List<CartItemEntity>) app.getCartList()) {
			if (c.getId().equals(id)) {
				return c;
			}
		}
		return null;
	}

	GouWuCheActivity openCart() {
		return Robolectric.buildActivity(GouWuCheActivity.class, new Intent(app, GouWuCheActivity.class)).setup()
				.get();
	}

	/** 点购物车的"去结算"，按它发出的 Intent 打开结算 */
	ActivityController<JieSuanZhongXinActivity> checkoutController(GouWuCheActivity cart) {
		cart.findViewById(R.id.goto_buy).performClick();
		Intent intent = next(cart, JieSuanZhongXinActivity.class);
		ActivityController<JieSuanZhongXinActivity> controller = Robolectric
				.buildActivity(JieSuanZhongXinActivity.class, intent).setup();
		// Idling the main looper after setup lets the work posted during creation run before the
		// tests read any views or fields.
		shadowOf(Looper.getMainLooper()).idle();
		return controller;
	}

	JieSuanZhongXinActivity openCheckout(GouWuCheActivity cart) {
		return checkoutController(cart).get();
	}

	/** 购物车列表第 position 行（单品行在前，再是套餐优惠行、优惠券行） */
	static View row(GouWuCheActivity cart, int position) {
		ListView list = cart.cartList;
		// The list is measured and laid out again at its current size so its children match the
		// latest adapter data.
		shadowOf(Looper.getMainLooper()).idle();
		// 数据变了之后重新排一次行
		list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
		list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
		// Children are indexed from the first visible position, and a row that is not on screen is
		// built from the adapter instead.
		View shown = list.getChildAt(position - list.getFirstVisiblePosition());
		return shown != null ? shown : list.getAdapter().getView(position, null, list);
	}

	static View couponRow(YouhuiQuanSelActivity coupons, String title) {
		for (int i = 0; i < coupons.adapter.getCount(); i++) {
			View v = coupons.adapter.getView(i, null, coupons.listView);
			if (title.equals(text(v, R.id.title))) {
				return v;
			}
		}
		// An unknown title fails the test, naming the coupon that is missing.
		throw new AssertionError("no coupon " + title);
	}
}
