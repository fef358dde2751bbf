/*
 * Shared helpers for the Robolectric tests. They start StandInServer, drive the main looper while
 * background work finishes, create and log in users through the backend, and find, read and press
 * views, dialogs, lists and started activities. Backend calls go through post, which signs each
 * form with a time and an MD5 key and fails the test on any reply without code 200. Many helpers
 * block in waitFor, which alternates main-looper idling with real sleeps up to a 15 second limit.
 * Tests usually begin with startFresh, because several app and library hooks are static and
 * survive between tests.
 */
package com.ixvetor.rookie.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.ixvetor.rookie.app.bean.CartState;
import com.ixvetor.rookie.app.remote.LoginSubmitter;
import com.ixvetor.rookie.app.ui.ZhifuChonggongTiShiActivity;
import com.ixvetor.rookie.app.util.Md5Util;
import com.ixvetor.rookie.app.util.MessageUtil;
import com.ixvetor.rookie.server.StandInServer;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/** 测试共用：启动替身后台，等待后台应答，准备一个注册好并登录的用户。 */
public final class StandIn {
	/**
	 * Seeded from the clock modulo 10,000,000, so separate runs start from different numbers.
	 */
	private static int next = (int) (System.nanoTime() % 10000000);

	private StandIn() {
	}

	public static void start() {
		StandInServer.ensureStarted();
	}

	/** 让主线程跑，直到条件成立；最多 15 秒，否则失败。 */
	public static void waitFor(BooleanSupplier condition) {
		// Real time, not the looper's clock, sets the deadline, because the work being waited for
		// may run on real background threads.
		long end = System.currentTimeMillis() + 15000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting");
			}
			// Each pass advances the paused main looper by 10 ms of virtual time, running tasks
			// that fall due, then sleeps 10 ms so other threads can deliver results.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		// A final idle runs main-thread tasks already due once the condition holds, such as work
		// posted along with the result.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** 一个没用过的手机号。 */
	public static synchronized String newMobile() {
		// Eight digits follow a fixed prefix: next 1234567 gives the prefix followed by 01234567.
		// The modulo keeps it at eight digits once next passes 99999999.
		return "139" + String.format("%08d", (next++) % 100000000);
	}

	/** 经后台的三步注册做一个新用户（测试自己的调用），返回手机号。 */
	public static String newUser(String password) throws Exception {
		start();
		String mobile = newMobile();
		// Step 1 makes the backend issue a verification code, which StandInServer.lastCode reads
		// back for steps 2 and 3.
		post("job=registration&step=1&loginname=" + mobile);
		String code = StandInServer.lastCode(mobile);
		post("job=registration&step=2&loginname=" + mobile + "&verifycode=" + code);
		// The username is URL-encoded because it contains non-ASCII text. The password is sent as
		// its MD5 hash, as logIn also does.
		post("job=registration&step=3&loginname=" + mobile + "&verifycode=" + code + "&username="
				+ URLEncoder.encode("用户" + mobile.substring(7), "UTF-8") + "&loginpwd=" + Md5Util.toMd5(password));
		return mobile;
	}

	/** 用 App 自己的 LoginSubmitter 登录，等到 AppContext 就绪。 */
	public static AppContext logIn(String mobile, String password) {
		AppContext app = (AppContext) RuntimeEnvironment.getApplication();
		new LoginSubmitter(app).login(mobile, Md5Util.toMd5(password));
		// Login completes asynchronously, so this blocks until AppContext reports it, or fails
		// after 15 seconds.
		waitFor(app::isLoggedIn);
		return app;
	}

	private static String post(String form) throws Exception {
		long time = System.currentTimeMillis();
		// Reads the job name between "job=" and the first '&', so every form must start with
		// "job=". For example, "job=food&kid=1" gives "food".
		String job = form.substring(4, form.indexOf('&') < 0 ? form.length() : form.indexOf('&'));
		// The key is the MD5 of job, time and version in that order, using the same time and
		// version values appended to the form.
		form += "&time=" + time + "&version=2.6&key=" + Md5Util.toMd5("job=" + job + "&time=" + time + "&version=2.6");
		HttpURLConnection c = (HttpURLConnection) new URL("https://api.shop.example/http/?reqfrom=ANDROID").openConnection();
		c.setDoOutput(true);
		c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
		c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
		// Reading the response sends the request. A reply body lacking a 200 code becomes an
		// AssertionError carrying both the form and the body.
		try (InputStream in = c.getInputStream()) {
			String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
			if (!body.contains("\"code\":\"200\"")) {
				throw new AssertionError(form + " -> " + body);
			}
			return body;
		}
	}

	/**
	 * 经后台的 food 下单（测试自己的调用）：收货地址在福田店的范围内，商品 id 与数量成对给出
	 * （如 "1001", "2"）；paytype 为 Balance / Alipay / Weixin。返回订单号。余额不够时后台不答 200，这里即失败。
	 */
	public static String order(String mobile, String password, String paytype, String remark, String... idNum)
			throws Exception {
		StringBuilder form = new StringBuilder("job=food&kid=1&loginname=" + mobile + "&loginpwd="
				+ Md5Util.toMd5(password) + "&common_contact_id=&lon=114.0579&lat=22.5431&mobile=" + mobile
				+ "&address=" + URLEncoder.encode("深圳市:福田区:福华路1号", "UTF-8") + "&username="
				+ URLEncoder.encode("收货人", "UTF-8") + "&iscoupon=0&couponnum=&paytype=" + paytype
				+ "&arrivetime=&remark=" + URLEncoder.encode(remark, "UTF-8"));
		// Arguments are taken as id/quantity pairs; a trailing unpaired argument is ignored. Each
		// item is sent as a non-compound.
		for (int i = 0; i < idNum.length / 2; i++) {
			form.append("&").append(URLEncoder.encode("data[" + i + "][id]", "UTF-8")).append("=").append(idNum[2 * i]);
			form.append("&").append(URLEncoder.encode("data[" + i + "][num]", "UTF-8")).append("=").append(idNum[2 * i + 1]);
			form.append("&").append(URLEncoder.encode("data[" + i + "][is_compound]", "UTF-8")).append("=0");
		}
		// The order number is read from the reply's ordername field with a regex. A reply without
		// it fails the test.
		java.util.regex.Matcher m = java.util.regex.Pattern.compile("\"ordername\":\"([^\"]+)\"").matcher(post(form.toString()));
		if (!m.find()) {
			throw new AssertionError("no ordername");
		}
		return m.group(1);
	}

	/**
	 * 经后台的 common_contact_add 给用户加一个收货地址（测试自己的调用）：用户的第一个地址即默认地址，
	 * 也定下用户的配送点。lon / lat 须在某个配送点的范围内。返回后台的回复。
	 */
	public static String addContact(String mobile, String password, String username, String address, String lon,
			String lat) throws Exception {
		return post("job=common_contact_add&loginname=" + mobile + "&loginpwd=" + Md5Util.toMd5(password)
				+ "&username=" + URLEncoder.encode(username, "UTF-8") + "&mobile=" + mobile + "&address="
				+ URLEncoder.encode(address, "UTF-8") + "&lon=" + lon + "&lat=" + lat);
	}

	/**
	 * 以该用户的身份直接向后台发一个 job（测试自己准备数据用），form 以 "job=…" 开头、值已编码；
	 * 返回后台的回复，不是 200 时即失败。
	 */
	public static String call(String mobile, String password, String form) throws Exception {
		// Credentials are appended after the caller's form, so form needs no trailing '&'.
		return post(form + "&loginname=" + mobile + "&loginpwd=" + Md5Util.toMd5(password));
	}

	/** 启动替身后台，忘掉别的测试留下的静态量（确认框、等待框、底栏落点、一次性的付款钩子和微信授权码），返回这次的 App。 */
	public static AppContext startFresh() {
		start();
		try {
			// 上个测试的窗口已不在，不去关它，只把 MessageUtil 的静态字段清空
			for (String name : new String[] { "confirmDialog", "loadingDialog" }) {
				Field field = MessageUtil.class.getDeclaredField(name);
				field.setAccessible(true);
				// Both fields are static, so null is passed as the target object.
				field.set(null, null);
			}
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
		// Also resets the static cart counter and disarms the one-shot payment and auth-code hooks
		// on AliPay and WXAPIFactory, which otherwise keep what an earlier test set.
		CartState.count = 0;
		com.alipay.android.app.sdk.AliPay.setNextPaid(false);
		WXAPIFactory.setNextPayPaid(false);
		WXAPIFactory.setNextAuthCode(null);
		return (AppContext) RuntimeEnvironment.getApplication();
	}

	/** 注册一个新用户，后台给他余额和积分（null 不设），再用 App 自己的登录登上；返回手机号。 */
	public static String newLoggedInUser(String password, String balance, String score) throws Exception {
		String mobile = newUser(password);
		// Balance and score are set on the backend before logging in, so they are already there
		// when the app logs in.
		if (balance != null) {
			StandInServer.setBalance(mobile, balance);
		}
		if (score != null) {
			StandInServer.setScore(mobile, score);
		}
		logIn(mobile, password);
		return mobile;
	}

	/** 在登录界面填账号和密码，点“登录”。 */
	public static void submitLogin(Activity login, String account, String password) {
		type(login, R.id.user_name, account);
		type(login, R.id.user_pwd, password);
		login.findViewById(R.id.login_btn).performClick();
	}

	/** 正显示着的确认框（带“确定”钮），没有时为 null。 */
	public static Dialog confirmDialog() {
		Dialog d = ShadowDialog.getLatestDialog();
		// Only the latest dialog is checked; an older dialog still showing under it is not found.
		return d != null && d.isShowing() && d.findViewById(R.id.confirm_btn) != null ? d : null;
	}

	/** 核对正显示着的确认框说的是 content，点“确定”。 */
	public static void pressConfirm(String content) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		// The message is read from the dialog's decor view by its show_content id.
		assertEquals(content, text(dialog.getWindow().getDecorView(), R.id.show_content));
		dialog.findViewById(R.id.confirm_btn).performClick();
	}

	/** 等主界面一开就弹出的版本更新提示，核对它的内容，点“取消”关掉。 */
	public static void closeUpdateOffer() {
		// The offer may appear after the main screen itself, so this waits rather than reading at
		// once.
		waitFor(() -> confirmDialog() != null);
		Dialog offer = confirmDialog();
		assertEquals("发现新版本,建议立即更新", text(offer.getWindow().getDecorView(), R.id.show_content));
		offer.findViewById(R.id.cancel_btn).performClick();
	}

	/** from 启动的下一个界面的 Intent，核对它打开的是 expected。 */
	public static Intent next(Activity from, Class<?> expected) {
		// Reads without waiting. getNextStartedActivity also removes the intent from the queue, so
		// a second call sees the following one.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(expected.getName(), intent.getComponent().getClassName());
		return intent;
	}

	/** 等 from 启动下一个界面（也许由别的线程发出），核对它打开的是 expected，返回它的 Intent。 */
	public static Intent waitForNext(Activity from, Class<?> expected) {
		Intent[] next = new Intent[1];
		// A one-element array lets the lambda hand the intent out, since lambdas can only capture
		// effectively final locals.
		waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
		assertEquals(expected.getName(), next[0].getComponent().getClassName());
		return next[0];
	}

	/** 等 from 启动下一个界面，核对它是 type，用 App 发出的 Intent 把它建起来。 */
	public static <T extends Activity> T open(Activity from, Class<T> type) {
		// Building with the app's own intent keeps its extras. setup takes the activity through
		// create, start and resume.
		return Robolectric.buildActivity(type, waitForNext(from, type), null).setup().get();
	}

	/** root 里 id 那个 TextView 的文字。 */
	public static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/** 界面上 id 那个 TextView 的文字。 */
	public static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** 在界面的输入框 id 里填上 text。 */
	public static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	/** 等到最近的 Toast 说的是 text。 */
	public static void waitForToast(String text) {
		waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	/** view 和它下面全部 TextView 的文字，按先后。 */
	public static List<String> texts(View view) {
		List<String> out = new ArrayList<String>();
		if (view instanceof TextView) {
			out.add(((TextView) view).getText().toString());
		}
		// Depth-first, parent before children, so texts come out in view-tree order.
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			out.addAll(texts(((ViewGroup) view).getChildAt(i)));
		}
		return out;
	}

	/** view 和它下面第一个合 p 的 View，没有时为 null。 */
	public static View find(View view, Predicate<View> p) {
		if (p.test(view)) {
			return view;
		}
		// Pre-order search: the first match wins, and its children are not searched.
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			View found = find(((ViewGroup) view).getChildAt(i), p);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** 列表排好各行后第 position 行显示出的 View（不在屏上时为 null）。 */
	public static View shownRow(ListView list, int position) {
		// populateItems lays the list's rows out so getChildAt sees them. Children are numbered
		// from the first visible row, and an index outside them yields null.
		shadowOf(list).populateItems();
		return list.getChildAt(position - list.getFirstVisiblePosition());
	}

	/** 把列表滚回顶上，手指往下拉过头部再松开（下拉刷新）。 */
	public static void pull(ListView list) {
		// Scrolling happens inside waitFor so the main looper runs between tries, until row 0 is
		// at the top.
		waitFor(() -> {
			list.scrollListBy(-100000);
			return list.getFirstVisiblePosition() == 0;
		});
		long t = SystemClock.uptimeMillis();
		// All events share one timestamp. The finger goes down at y 10 and moves in 20 px steps to
		// 410, 400 px in all, before lifting.
		list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
		for (int y = 30; y <= 410; y += 20) {
			list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, y, 0));
		}
		list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 410, 0));
	}

	/** 点列表底部的“加载更多”。 */
	public static void loadMore(ListView list) {
		// The last row is built afresh with a null convertView and clicked, so its click must come
		// from the listener the adapter sets in getView.
		list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list).performClick();
	}

	/** 系统的网络定位报来一次位置。 */
	public static void locate(double lat, double lon) {
		Context app = RuntimeEnvironment.getApplication();
		Location location = new Location(LocationManager.NETWORK_PROVIDER);
		location.setLatitude(lat);
		location.setLongitude(lon);
		location.setTime(System.currentTimeMillis());
		// The fix time and elapsed-realtime stamp are set to now so the location counts as
		// current.
		location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
		shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
	}

	/** 让主线程和后台再跑 millis 毫秒（等没有可见变化的应答）。 */
	public static void runFor(long millis) {
		long end = System.currentTimeMillis() + millis;
		// Because this goes through waitFor, a wait of 15 seconds or more fails with a timeout.
		waitFor(() -> System.currentTimeMillis() > end);
	}

	/** 用 App 发出的 Intent 打开付款结果页，核对它显示付款失败：金额、付款方式、单号、“去支付”和“取消订单”，购物车已清空。 */
	public static ZhifuChonggongTiShiActivity assertPaymentFailed(Intent result, String money, String payway) {
		// The result intent the app sent is used unchanged, so the screen reads its own extras.
		ZhifuChonggongTiShiActivity screen = Robolectric.buildActivity(ZhifuChonggongTiShiActivity.class, result)
				.setup().get();
		assertEquals("支付失败", text(screen, R.id.zhifu_txt));
		assertEquals("￥" + money + "元", text(screen, R.id.order_money));
		assertEquals(payway, text(screen, R.id.order_payway));
		assertFalse(text(screen, R.id.order_id).isEmpty());
		assertEquals(View.VISIBLE, screen.findViewById(R.id.goto_pay_lay).getVisibility());
		assertEquals(View.GONE, screen.findViewById(R.id.green_alert).getVisibility());
		assertEquals(View.VISIBLE, screen.findViewById(R.id.right_txt).getVisibility());
		assertEquals("取消订单", text(screen, R.id.right_txt));
		// The failed-payment path is expected to have already emptied the cart.
		assertTrue(((AppContext) RuntimeEnvironment.getApplication()).getCartList().isEmpty());
		return screen;
	}
}
