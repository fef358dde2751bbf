/*
 * Tests coupons, the points mall, points history, points exchange and the earn-points page under
 * Robolectric against `StandInServer`, entering each screen through the app's own buttons. `mall`
 * and `item` walk from the mall through a section list to an item's detail screen, and the
 * exchange tests then drive that detail's dialogs to the server call. Scores are set on the server
 * and read back from it, while the app's copy is refreshed by logging in again. A small contacts
 * provider registered in one test supplies the phone number chosen from the address book.
 */
package com.ixvetor.rookie.app.ui;

import static com.ixvetor.rookie.app.StandIn.confirmDialog;
import static com.ixvetor.rookie.app.StandIn.loadMore;
import static com.ixvetor.rookie.app.StandIn.next;
import static com.ixvetor.rookie.app.StandIn.open;
import static com.ixvetor.rookie.app.StandIn.pull;
import static com.ixvetor.rookie.app.StandIn.text;
import static com.ixvetor.rookie.app.StandIn.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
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
import com.ixvetor.rookie.app.util.Md5Util;
import com.ixvetor.rookie.server.StandInServer;

/**
 * 任务 36–40：我的优惠券、积分商城、积分明细、积分兑换（优惠券、话费、游戏点券）、积分赚取，
 * 都从程序自己的界面进去，对着替身后台。
 */
@RunWith(RobolectricTestRunner.class)
public class PointsTest {
	/**
	 * Password for every user here; the paging test changes it on the server and then sets it
	 * back.
	 */
	private static final String PW = "jf123456";

	private AppContext app;

	@Before
	public void setUp() {
		app = StandIn.startFresh();
	}

	private JifenShangcheActivity mall() {
		JifenShangcheActivity mall = Robolectric
				.buildActivity(JifenShangcheActivity.class, new Intent(app, JifenShangcheActivity.class)).setup().get();
		// The mall counts as loaded once the recommended block has at least one child.
		StandIn.waitFor(() -> mall.tuijianLayout.getChildCount() > 0);
		return mall;
	}

	/** 商城里点一个分区，在它的兑换列表里点名为 title 的那一行的按钮，打开兑换详情 */
	private static JifenDuihuanWuDetailActivity item(JifenShangcheActivity mall, int section, String title) {
		// Opens a section's list, finds the row whose title matches, taps its button and returns
		// the detail screen that tap starts.
		mall.findViewById(section).performClick();
		JifenDuihuanListActivity list = open(mall, JifenDuihuanListActivity.class);
		ListView listView = (ListView) list.findViewById(R.id.duihuan_list);
		View row = row(listView, title);
		row.findViewById(R.id.right_btn).performClick();
		return open(list, JifenDuihuanWuDetailActivity.class);
	}

	/** 正在跑的 Volley 网络分派线程数（每个请求队列四个） */
	private static long volleyDispatchers() {
		// Counts live threads that are Volley `NetworkDispatcher`s; comparing the count before and
		// after shows whether any new queue was started.
		return Thread.getAllStackTraces().keySet().stream()
				.filter(t -> t instanceof com.android.volley.NetworkDispatcher).count();
	}

	private static View row(ListView listView, String title) {
		ListAdapter adapter = listView.getAdapter();
		// Every row is built fresh from the adapter, so rows scrolled out of view are searched
		// too.
		for (int i = 0; i < adapter.getCount(); i++) {
			View row = adapter.getView(i, null, listView);
			View t = row.findViewById(R.id.title);
			if (t instanceof TextView && title.equals(((TextView) t).getText().toString())) {
				return row;
			}
		}
		// `fail` throws an `AssertionError`, so the `return null` after it is never reached.
		fail("no row " + title);
		return null;
	}

	// ---------------------------------------------------------------- 36 我的优惠券

	/** 优惠券和积分商城的首页快捷入口，"我的"页的优惠券入口（"我的"页各行见 AccountMineTest），下拉刷新 */
	@Test
	public void couponsOpenFromMineAndTheHomeShortcutAndRefreshOnPull() throws Exception {
		// Arguments are password, balance and score; this user starts with 200 points and two
		// coupons.
		String mobile = StandIn.newLoggedInUser(PW, null, "200");
		SecondActivity main = Robolectric.buildActivity(SecondActivity.class).setup().get();
		StandIn.closeUpdateOffer();
		StandIn.waitFor(() -> main.findViewById(R.id.type2) != null);
		// 首页的"积分商城"和"优惠券"快捷入口；优惠券列表还没有缓存，进去自己加载
		main.findViewById(R.id.type3).performClick();
		// The home shortcut opens the mall; `next` only checks the intent, without building the
		// mall screen.
		next(main, JifenShangcheActivity.class);
		main.findViewById(R.id.type2).performClick();
		YouhuiQuanActivity coupons = open(main, YouhuiQuanActivity.class);
		StandIn.waitFor(() -> coupons.adapter.getCount() == 2);
		View row = coupons.adapter.getView(1, null, coupons.listView);
		assertEquals("无门槛五元券", text(row, R.id.title));
		assertEquals("全场通用", text(row, R.id.use_min_money));
		// The coupon with a minimum spend shows that limit, and the coupon without one shows 全场通用.
		assertEquals("满30.00元使用", text(coupons.adapter.getView(0, null, coupons.listView), R.id.use_min_money));

		// "我的"页：优惠券张数，点它先取列表再打开
		main.findViewById(R.id.my_lay).performClick();
		StandIn.waitFor(() -> main.findViewById(R.id.youhuiquan_count) != null);
		assertEquals("2", text(main, R.id.youhuiquan_count));
		// The Mine page's coupon row fetches the list before opening, so the screen has both
		// coupons at once without a wait.
		main.findViewById(R.id.youhuiquan_lay).performClick();
		YouhuiQuanActivity fromMine = open(main, YouhuiQuanActivity.class);
		assertEquals(2, fromMine.adapter.getCount());

		// 别处多了一张券：下拉刷新后列表里有它
		StandIn.call(mobile, PW, "job=exchange&tid=5");
		pull(fromMine.listView);
		StandIn.waitFor(() -> fromMine.adapter.getCount() == 3);
		assertEquals("积分兑换八元券", text(fromMine.adapter.getView(2, null, fromMine.listView), R.id.title));
	}

	// ---------------------------------------------------------------- 37 积分商城、40 积分赚取

	@Test
	public void mallShowsMyPointsTheRecommendedItemsAndItsSections() throws Exception {
		StandIn.newLoggedInUser(PW, null, "1234");
		// Counted before the mall opens, so any extra queue the mall or detail starts would raise
		// the count.
		long queues = volleyDispatchers();
		JifenShangcheActivity mall = mall();
		assertEquals("1234", text(mall, R.id.my_jifen));
		// 推荐：seed 里标了 hot 的三件
		assertEquals(3, mall.tuijianLayout.getChildCount());
		View first = mall.tuijianLayout.getChildAt(0);
		assertEquals("10元话费", text(first, R.id.title));
		assertEquals("1000积分", text(first, R.id.jifencount));
		first.findViewById(R.id.right_btn).performClick();
		JifenDuihuanWuDetailActivity detail = open(mall, JifenDuihuanWuDetailActivity.class);
		assertEquals("10元话费", text(detail, R.id.title));
		// The detail's flag for a phone-credit item is "mobile".
		assertEquals("mobile", detail.flag);
		// 推荐的各行和详情页的图片都走 App 的那一个请求队列，不再各开分派线程
		assertEquals(queues, volleyDispatchers());

		mall.findViewById(R.id.local_lay).performClick();
		// The local section is not open yet and only shows a toast.
		assertEquals("敬请期待", ShadowToast.getTextOfLatestToast());
		// 积分赚取：先看网页打得开，再用 LoadUrlActivity 打开它
		mall.findViewById(R.id.jifen_zhuanqu_lay).performClick();
		LoadUrlActivity page = open(mall, LoadUrlActivity.class);
		assertEquals("积分赚取", text(page, R.id.header_title));
		// The earn-points page is loaded into the WebView of `LoadUrlActivity`, and the last
		// loaded URL is checked.
		assertEquals("http://www.shop.example/apphtml/about-getjifen.html",
				shadowOf((android.webkit.WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
	}

	// ---------------------------------------------------------------- 38 积分明细

	@Test
	public void historyShowsEarnedAndSpentPoints() throws Exception {
		String mobile = StandIn.newUser(PW);
		// Points arithmetic: 300 + 22 earned from the 22.00 Balance order − 200 for exchange 5 =
		// 122.
		StandInServer.setBalance(mobile, "100");
		StandInServer.setScore(mobile, "300");
		StandIn.order(mobile, PW, "Balance", "", "1001", "1");
		StandIn.call(mobile, PW, "job=exchange&tid=5");
		StandIn.logIn(mobile, PW);
		JifenShangcheActivity mall = mall();
		mall.findViewById(R.id.jifen_mingxi_lay).performClick();
		JifenMingxiActivity history = open(mall, JifenMingxiActivity.class);
		assertEquals("122", text(history, R.id.jifen_count));
		// The earned tab lists only the order credit; the exchange shows under the spent tab as
		// −200.
		StandIn.waitFor(() -> history.adapter.getCount() == 1);
		View earned = history.adapter.getView(0, null, history.listView);
		assertEquals("订单消费获得积分", text(earned, R.id.title));
		assertEquals("22", text(earned, R.id.score));

		history.findViewById(R.id.item2).performClick();
		StandIn.waitFor(() -> history.adapter.getCount() == 1
				&& "八元优惠券".equals(text(history.adapter.getView(0, null, history.listView), R.id.title)));
		assertEquals("-200", text(history.adapter.getView(0, null, history.listView), R.id.score));
	}

	/** 分页：每页 10 条，加载更多取下一页接在后面，下拉刷新回到第一页 */
	@Test
	public void historyPagesOnLoadMoreAndRestartsOnPull() throws Exception {
		String mobile = StandIn.newUser(PW);
		// 2400 points cover 11 exchanges at 200 each, giving 11 spent records, one more than a
		// page.
		StandInServer.setScore(mobile, "2400");
		for (int i = 0; i < 11; i++) {
			StandIn.call(mobile, PW, "job=exchange&tid=5");
		}
		StandIn.logIn(mobile, PW);
		JifenMingxiActivity history = Robolectric
				.buildActivity(JifenMingxiActivity.class, new Intent(app, JifenMingxiActivity.class)).setup().get();
		// Waits for the first load to finish before switching to the spent tab.
		StandIn.waitFor(() -> history.listView.isEnablePullLoad());
		history.findViewById(R.id.item2).performClick();
		StandIn.waitFor(() -> history.adapter.getCount() == 10);
		// 加载更多失败（后台不再认这个密码）：下次加载更多再取同一页
		StandIn.call(mobile, PW, "job=passwordchange&newpassword=" + Md5Util.toMd5("other123"));
		loadMore(history.listView);
		waitForToast("用户名或密码错误");
		StandIn.call(mobile, "other123", "job=passwordchange&newpassword=" + Md5Util.toMd5(PW));
		loadMore(history.listView);
		StandIn.waitFor(() -> history.adapter.getCount() == 11);
		// The failed load did not advance the page, so the retry fetched page 2 and `pageIndex` is
		// now 2.
		assertEquals(2, history.pageIndex);
		pull(history.listView);
		StandIn.waitFor(() -> history.adapter.getCount() == 10);
		// A pull restarts at page 1 with 10 rows.
		assertEquals(1, history.pageIndex);
	}

	// ---------------------------------------------------------------- 39 积分兑换

	@Test
	public void exchangeACouponFromItsSectionAfterTheConfirm() throws Exception {
		String mobile = StandIn.newLoggedInUser(PW, null, "500");
		JifenShangcheActivity mall = mall();
		JifenDuihuanWuDetailActivity detail = item(mall, R.id.youhui_lay, "八元优惠券");
		detail.findViewById(R.id.duihuan_btn).performClick();
		StandIn.waitFor(() -> confirmDialog() != null);
		// The confirm dialog's text sits in its decor view under `show_content`.
		assertEquals("确认兑换?", text(confirmDialog().getWindow().getDecorView(), R.id.show_content));
		confirmDialog().findViewById(R.id.confirm_btn).performClick();
		waitForToast("兑换成功");
		// 500 − 200 for the coupon = 300 on the server.
		assertEquals("300", StandInServer.score(mobile));
		// 兑换后重新登录，程序里的积分跟上
		StandIn.waitFor(() -> "300".equals(app.getLoginUser().getScore()));
		assertEquals("3", app.getLoginUser().getCouponnum());
	}

	@Test
	public void exchangePhoneCreditWithTheBoundPhoneOrAPickedContact() throws Exception {
		String mobile = StandIn.newLoggedInUser(PW, null, "1000");
		// Registers `Contacts` under the system contacts authority, so the picker result resolves
		// through it.
		Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
		JifenDuihuanWuDetailActivity detail = item(mall(), R.id.chongzhi_lay, "10元话费");
		detail.findViewById(R.id.duihuan_btn).performClick();
		StandIn.waitFor(() -> detail.phoneDialog != null && detail.phoneDialog.isShowing());
		EditText phone = (EditText) detail.phoneDialog.findViewById(R.id.now_band_phone);
		// The phone field starts out filled with the user's bound mobile.
		assertEquals(mobile, phone.getText().toString());
		// 通讯录：选一个联系人，他的号码去掉空格填进来
		detail.phoneDialog.findViewById(R.id.pic).performClick();
		Intent pick = shadowOf(detail).getNextStartedActivity();
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		// Returns contact id 7, the only contact `Contacts` knows.
		shadowOf(detail).receiveResult(pick, Activity.RESULT_OK,
				new Intent().setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "7")));
		// The number comes back as 138 0013 8000, and the app strips the spaces.
		assertEquals("13800138000", phone.getText().toString());
		detail.phoneDialog.findViewById(R.id.commit_btn).performClick();
		waitForToast("兑换成功");
		// The 1000-point phone credit uses up all 1000 points.
		assertEquals("0", StandInServer.score(mobile));
	}

	@Test
	public void exchangeGameCreditThroughTheAreaAndServerDialogs() throws Exception {
		String mobile = StandIn.newLoggedInUser(PW, null, "1100");
		JifenShangcheActivity mall = mall();
		JifenDuihuanWuDetailActivity detail = item(mall, R.id.game_lay, "游戏点券100点");
		detail.findViewById(R.id.duihuan_btn).performClick();
		StandIn.waitFor(() -> detail.areaDialog != null && detail.areaDialog.isShowing());
		Dialog form = detail.areaDialog;
		// 分区没选先选服：只提示
		form.findViewById(R.id.sel_fu_lay).performClick();
		assertEquals("请选择分区", ShadowToast.getTextOfLatestToast());
		// 区列表的返回只关区列表
		form.findViewById(R.id.sel_area_lay).performClick();
		// The area list's back button closes that list but keeps the form open.
		detail.areaListDialog.findViewById(R.id.back_btn).performClick();
		assertFalse(detail.areaListDialog.isShowing());
		assertTrue(form.isShowing());
		form.findViewById(R.id.sel_area_lay).performClick();
		ListView areas = (ListView) detail.areaListDialog.findViewById(R.id.game_area_list);
		// Clicking position 0 picks the first area and closes the area list.
		areas.performItemClick(areas.getAdapter().getView(0, null, areas), 0, 0);
		// 选了区，关的是区列表，填写框还开着
		assertFalse(detail.areaListDialog.isShowing());
		assertTrue(form.isShowing());
		assertEquals("电信一区", detail.areaValue.getText().toString());
		form.findViewById(R.id.sel_fu_lay).performClick();
		ListView servers = (ListView) detail.serverListDialog.findViewById(R.id.game_area_list);
		// Position 1 in the server list is 二服.
		servers.performItemClick(servers.getAdapter().getView(1, null, servers), 1, 1);
		assertEquals("二服", detail.fuValue.getText().toString());
		assertTrue(form.isShowing());
		form.findViewById(R.id.commit_btn).performClick();
		// The account field is required; submitting without it only shows a toast.
		assertEquals("请输入游戏账号", ShadowToast.getTextOfLatestToast());
		((EditText) form.findViewById(R.id.game_count)).setText("player01");
		form.findViewById(R.id.commit_btn).performClick();
		waitForToast("兑换成功");
		// 1100 − 800 for this item leaves 300, and the code item below takes the remaining 300.
		assertEquals("300", StandInServer.score(mobile));

		// 没有分区的游戏：后台答"无分区"，只填账号
		JifenDuihuanWuDetailActivity code = item(mall, R.id.game_lay, "单机游戏兑换码");
		code.findViewById(R.id.duihuan_btn).performClick();
		StandIn.waitFor(() -> code.areaDialog != null && code.areaDialog.isShowing());
		// For a game without areas, the area row is hidden, leaving only the account field to
		// fill.
		assertEquals(View.INVISIBLE, code.areaDialog.findViewById(R.id.sel_area_lay).getVisibility());
		((EditText) code.areaDialog.findViewById(R.id.game_count)).setText("player02");
		// Clears the earlier 兑换成功 toast so the wait below sees only this exchange's toast.
		ShadowToast.reset();
		code.areaDialog.findViewById(R.id.commit_btn).performClick();
		waitForToast("兑换成功");
		assertEquals("0", StandInServer.score(mobile));
	}

	/** 积分检查用重新登录后的积分：差一分只提示，够了（正好相等也算）才往下走 */
	@Test
	public void exchangeNeedsEnoughPointsAfterLoggingInAgain() throws Exception {
		String mobile = StandIn.newLoggedInUser(PW, null, "500");
		JifenDuihuanWuDetailActivity detail = item(mall(), R.id.youhui_lay, "八元优惠券");
		// The server score changes after the detail has opened; the exchange button logs in again
		// and checks the fresh score.
		StandInServer.setScore(mobile, "199");
		detail.findViewById(R.id.duihuan_btn).performClick();
		waitForToast("当前积分不够");
		assertNull(confirmDialog());
		// The re-login stored 199 in the app, one short of the 200 cost.
		assertEquals("199", app.getLoginUser().getScore());
		// Exactly 200 is enough, and the flow goes on to the confirm dialog.
		StandInServer.setScore(mobile, "200");
		detail.findViewById(R.id.duihuan_btn).performClick();
		StandIn.waitFor(() -> confirmDialog() != null);
	}

	/** 手机上的通讯录（系统的联系人数据）：一个联系人，号码带空格 */
	public static final class Contacts extends ContentProvider {
		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
			// Phone lookups get a one-column cursor with a number only when the selection is
			// exactly CONTACT_ID = 7; any other selection gets an empty cursor.
			if (uri.toString().startsWith(ContactsContract.CommonDataKinds.Phone.CONTENT_URI.toString())) {
				MatrixCursor c = new MatrixCursor(new String[] { ContactsContract.CommonDataKinds.Phone.NUMBER });
				if ((ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = 7").equals(selection)) {
					c.addRow(new Object[] { "138 0013 8000" });
				}
				return c;
			}
			// Every other query, such as the picked contact's URI, returns one row whose `_ID` is
			// the URI's last segment, so picking …/7 gives id 7.
			MatrixCursor c = new MatrixCursor(new String[] { ContactsContract.Contacts._ID });
			c.addRow(new Object[] { uri.getLastPathSegment() });
			return c;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}
}
