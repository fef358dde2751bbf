package com.ixvetor.rookie.app.ui;

import static com.ixvetor.rookie.app.StandIn.find;
import static com.ixvetor.rookie.app.StandIn.next;
import static com.ixvetor.rookie.app.StandIn.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.lang.reflect.Field;
import java.security.Permission;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.ixvetor.rookie.app.AppContext;
import com.ixvetor.rookie.app.R;
import com.ixvetor.rookie.app.StandIn;
import com.ixvetor.rookie.app.adapter.MidTypeAdapter;
import com.ixvetor.rookie.app.adv.AdvViewPager;
import com.ixvetor.rookie.app.bean.AdvEntity;
import com.ixvetor.rookie.app.bean.MidTypeInfo;
import com.ixvetor.rookie.app.bean.OrderEntity;
import com.ixvetor.rookie.app.bean.ServiceEntity;
import com.ixvetor.rookie.app.selcity.XuanzeChengshiActivity;
import com.ixvetor.rookie.app.util.StorageUtil;
import com.ixvetor.rookie.server.StandInServer;

/**
 * 任务 1–4、7、8、48、49：打开 App（启动页、引导页、欢迎图）、主界面的底部栏、启动时的自动登录、
 * 版本更新、首页（广告、中间链接、客服电话、热卖、下拉刷新、缓存）、活动页、推送与统计、崩溃上报，
 * 以及头部的城市。都从 App 自己发出的 Intent 起，对着替身后台。营业开关（任务 5）在 CatalogueTest。
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OpenAppTest {
	/**
	 * Replaced before every test, so no login, cart or cached home data carries over between
	 * tests.
	 */
	private AppContext app;

	@Before
	public void setUp() {
		app = StandIn.startFresh();
	}

	// ---------------------------------------------------------------- 任务 1

	@Test
	public void firstStartShowsTheGuideNextStartTheSavedWelcomePictureThenTheMainScreen() throws Exception {
		// Storage is marked mounted before the splash is built, so start-up code that checks the
		// storage state finds it available when it saves the welcome picture.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		SplashActivity first = Robolectric.buildActivity(SplashActivity.class).setup().get();
		ViewPager pager = (ViewPager) first.findViewById(R.id.viewPager);
		assertEquals(View.VISIBLE, pager.getVisibility());
		assertEquals(View.GONE, first.findViewById(R.id.img).getVisibility());
		// Three guide pages on a first start; the last one, index 2, is where the enter button is
		// looked for below.
		assertEquals(3, pager.getAdapter().getCount());
		// 首次启动也取了欢迎图，存到启动页读取的地方
		String saved = StorageUtil.getAppCacheDirectory(app) + "/welcomepic.jpg";
		// The picture arrives in the background, so the test waits until decode sees a complete
		// JPEG; a half-written file gives null and the wait goes on.
		StandIn.waitFor(() -> decode(saved) != null);
		Bitmap file = decode(saved);

		pager.setCurrentItem(2);
		// Running the main looper lets the pager lay out the page just selected, so the button on
		// it becomes shown.
		shadowOf(Looper.getMainLooper()).idle();
		// More than one page can be inflated at once with the same ids, so the button is picked by
		// id and by being shown, which singles out the current page.
		View enter = find(pager, v -> v.getId() == R.id.inapp_btn && v.isShown());
		assertEquals("立即体验", ((TextView) enter).getText().toString());
		enter.performClick();
		next(first, SecondActivity.class);
		assertTrue(first.isFinishing());

		// A second build of the splash stands for the next start after the guide was passed once:
		// the pager is hidden and the saved picture is shown instead.
		SplashActivity next = Robolectric.buildActivity(SplashActivity.class).setup().get();
		assertEquals(View.GONE, next.findViewById(R.id.viewPager).getVisibility());
		View picture = next.findViewById(R.id.img);
		assertEquals(View.VISIBLE, picture.getVisibility());
		Bitmap shown = ((BitmapDrawable) picture.getBackground()).getBitmap();
		// Width and the centre pixel are compared rather than whole bitmaps, which is enough to
		// tie the shown background to the saved file.
		assertEquals(file.getWidth(), shown.getWidth());
		assertEquals(file.getPixel(file.getWidth() / 2, file.getHeight() / 2), shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));
		// Nothing is started yet because the move on waits on the looper clock; idleFor then
		// advances that clock by 1500 ms, after which the main screen must have been started.
		assertEquals(null, shadowOf(next).getNextStartedActivity());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
		next(next, SecondActivity.class);
		assertTrue(next.isFinishing());
	}

	// ---------------------------------------------------------------- 任务 2

	@Test
	public void bottomBarSwitchesTabsAndTitlesOpensCategoryAndCartShowsTheBadgeAndBackTwiceLeaves() throws Exception {
		ActivityController<SecondActivity> controller = startMain();
		SecondActivity main = controller.get();
		TextView title = (TextView) main.findViewById(R.id.title);
		View city = main.findViewById(R.id.city_lay);
		assertEquals("菜鸟送", title.getText().toString());
		assertEquals(View.VISIBLE, city.getVisibility());

		main.findViewById(R.id.my_lay).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("我的", title.getText().toString());
		assertEquals(View.GONE, city.getVisibility());
		assertTrue(main.findViewById(R.id.my_txt).isSelected());
		assertNotNull(main.findViewById(R.id.nologin_clicklay));
		main.findViewById(R.id.youhui_lay).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("菜鸟送", title.getText().toString());
		assertEquals(View.VISIBLE, city.getVisibility());

		main.findViewById(R.id.yulan_lay).performClick();
		next(main, QuanbuFenleiActivity.class);
		main.findViewById(R.id.shop_lay).performClick();
		next(main, GouWuCheActivity.class);

		// 购物车角标：回到主界面时按购物车件数显示
		assertEquals(View.GONE, main.findViewById(R.id.shop_count_lay).getVisibility());
		OrderEntity product = firstHotProduct(main);
		app.addCartOrder(product, 2);
		// Pausing and resuming reruns the resume step, where the badge is read from the cart; two
		// units of one product show as "2".
		controller.pause().resume();
		assertEquals(View.VISIBLE, main.findViewById(R.id.shop_count_lay).getVisibility());
		assertEquals("2", text(main, R.id.shop_count));

		// 返回键：第一次提示，两秒内第二次退出进程
		assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertEquals("再按一次返回键退出菜鸟送", ShadowToast.getTextOfLatestToast());
		assertFalse(main.isFinishing());
		// The second press within two seconds calls System.exit; exitStatus records code 0 instead
		// of ending the JVM, and the activity is finishing as well.
		Integer status = exitStatus(() -> main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertEquals(Integer.valueOf(0), status);
		assertTrue(main.isFinishing());
	}

	// ---------------------------------------------------------------- 任务 3

	@Test
	public void theStoredLoginLogsInAgainAtStartAndTheMineTabRefreshes() throws Exception {
		String mobile = StandIn.newUser("abc123");
		// Built from the app's own Intent; ticking auto_login before submitting is what lets the
		// credentials be used again on the next start.
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class, new Intent(app, LoginActivity.class)).setup().get();
		((CheckBox) login.findViewById(R.id.auto_login)).setChecked(true);
		StandIn.submitLogin(login, mobile, "abc123");
		StandIn.waitFor(login::isFinishing);
		// 下次启动：新的进程里还没有登录
		app.setLoggedIn(false);

		// Only the in-memory login flag was cleared, so the kept credentials must log the user in
		// again when the main screen starts.
		SecondActivity main = startMain().get();
		main.findViewById(R.id.my_lay).performClick();
		// The Mine tab is drawn before the login reply comes back, so the wait covers both the
		// login flag and the logged-in header being shown.
		StandIn.waitFor(() -> app.isLoggedIn() && main.findViewById(R.id.username) != null && main.findViewById(R.id.username).isShown());
		TextView name = (TextView) main.findViewById(R.id.username);
		assertEquals(mobile, app.getLoginName());
		// The shown name is 用户 plus the mobile number from index 7 on; for an 11-digit number that
		// is its last four digits.
		assertEquals("用户" + mobile.substring(7), name.getText().toString());
		assertEquals(View.GONE, main.findViewById(R.id.nologin_lay).getVisibility());
	}

	// ---------------------------------------------------------------- 任务 4

	@Test
	public void aNewerVersionAtStartIsDownloadedWithProgressAndHandedToTheInstaller() throws Exception {
		// 宿主的包管理器知道的：安装的 App 和下载的更新包用同一把钥匙签名（Robolectric 自己读不出签名）
		PackageManager pm = app.getPackageManager();
		Signature key = new Signature("3082010a0282010100c0ffee");
		shadowOf(pm).getInternalMutablePackageInfo(app.getPackageName()).signatures = new Signature[] { key };
		// The archive info is registered for the exact path the download is written to, so the
		// package manager reports versionName 2.7 for the downloaded file.
		String apk = StorageUtil.getAppCacheDirectory(app) + "/DeliveryHelper.apk";
		PackageInfo update = new PackageInfo();
		update.packageName = app.getPackageName();
		update.versionName = "2.7";
		update.signatures = new Signature[] { key };
		shadowOf(pm).setPackageArchiveInfo(apk, update);

		SecondActivity main = startMain().get();
		// The update dialog only appears once the version check has answered; confirming it closes
		// it and starts the download.
		StandIn.waitFor(() -> StandIn.confirmDialog() != null);
		Dialog dialog = StandIn.confirmDialog();
		assertEquals("发现新版本,建议立即更新", ((TextView) dialog.findViewById(R.id.show_content)).getText().toString());
		dialog.findViewById(R.id.confirm_btn).performClick();
		assertFalse(dialog.isShowing());

		// 一个一个地跑主线程的任务，记下通知栏每次显示的内容
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		// Distinct notification texts in the order first seen, for the failure message as well as
		// the checks.
		List<String> seen = new ArrayList<String>();
		// A 15 s deadline ends the loop if the download never finishes, so the test fails on the
		// assertions instead of hanging.
		long end = System.currentTimeMillis() + 15000;
		// The loop stops as soon as any activity start is queued, which is the installer Intent
		// sent once the download has completed.
		while (shadowOf(main).peekNextStartedActivity() == null && System.currentTimeMillis() < end) {
			// One main-looper task at a time, so progress notifications in between are caught
			// before a later update replaces them; the short sleep lets the download thread move
			// on between tasks.
			shadowOf(Looper.getMainLooper()).runOneTask();
			for (Notification n : shadowOf(nm).getAllNotifications()) {
				String text = n.extras.getCharSequence(Notification.EXTRA_TITLE) + " " + n.extras.getCharSequence(Notification.EXTRA_TEXT);
				// Each title-and-text pair is kept once, so repeated updates at the same
				// percentage do not pile up.
				if (!seen.contains(text)) {
					seen.add(text);
				}
			}
			Thread.sleep(2);
		}
		assertTrue(seen.toString(), seen.contains("配送助手 0%"));
		assertTrue(seen.toString(), seen.contains("正在下载 100%"));
		Intent install = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		// The installer must point at a non-empty file at the same canonical path as the
		// registered archive, with the progress notification already cancelled.
		assertTrue(new File(install.getData().getPath()).length() > 0);
		assertEquals(new File(apk).getCanonicalPath(), new File(install.getData().getPath()).getCanonicalPath());
		assertTrue(shadowOf(nm).getAllNotifications().isEmpty());
		assertTrue(main.isFinishing());
	}

	// ---------------------------------------------------------------- 任务 7

	@Test
	public void theHomeTabShowsAdvertsLinksServiceAndHotGroupsPullsToRefreshAndShowsTheCacheFirst() throws Exception {
		SecondActivity main = startMain().get();
		ListView list = (ListView) main.findViewById(R.id.listView);
		// The home list is filled by several replies; the service phone number is waited for too,
		// so the service reply has been stored before the time string is checked.
		StandIn.waitFor(() -> homeFilled(list) && "0755-86001234".equals(app.getService().getTel()));
		// vb holds one child per banner page, so three adverts give three dots.
		assertEquals(3, ((LinearLayout) list.findViewById(R.id.vb)).getChildCount());
		assertEquals(2, ((GridView) list.findViewById(R.id.gridview)).getAdapter().getCount());
		assertEquals("09:00-21:00", app.getService().getTimestr());
		assertNotNull(find(list, v -> v instanceof TextView && "招牌套餐".equals(((TextView) v).getText().toString())));

		// 广告自己往后翻
		AdvViewPager banner = (AdvViewPager) list.findViewById(R.id.myvp);
		int page = banner.getCurrentItem();
		// Auto-paging runs by itself; the wait ends when the current page changes.
		StandIn.waitFor(() -> banner.getCurrentItem() != page);
		// 横拖停下自动翻页；上层接过手势（广告收到 CANCEL）后接着翻
		Field timer = AdvViewPager.class.getDeclaredField("timer");
		timer.setAccessible(true);
		long t = SystemClock.uptimeMillis();
		// A horizontal drag from x 300 down to 100 in steps of 20, with event times 20 to 200 ms
		// after the down, which must stop auto-paging.
		banner.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 100, 0));
		for (int x = 280; x >= 100; x -= 20) {
			banner.dispatchTouchEvent(MotionEvent.obtain(t, t + 300 - x, MotionEvent.ACTION_MOVE, x, 100, 0));
		}
		assertNull(timer.get(banner));
		// CANCEL is what the banner receives when a parent takes over the gesture; paging has to
		// restart on it too.
		banner.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_CANCEL, 100, 100, 0));
		assertNotNull(timer.get(banner));

		// 下拉刷新：拉过头部再松开，重新请求，应答后收起
		StandIn.pull(list);
		// Right after the pull the header shows the loading text, then returns to the pull hint
		// with a last-update time once the reply has arrived.
		assertNotNull(find(list, v -> v instanceof TextView && "正在加载...".equals(((TextView) v).getText().toString())));
		StandIn.waitFor(() -> find(list, v -> v instanceof TextView && "下拉刷新".equals(((TextView) v).getText().toString())) != null);
		assertNotNull(find(list, v -> v instanceof TextView && ((TextView) v).getText().toString().startsWith("最后更新：")));

		// 再次打开：在任何应答之前（主线程还没跑）就先显示存下的那份，包括客服电话
		app.setService(new ServiceEntity());
		// The service entity was blanked just before, and only create and start run with no looper
		// idling, so both the phone number and the rows can only come from the stored copy.
		SecondActivity again = Robolectric.buildActivity(SecondActivity.class, new Intent(app, SecondActivity.class))
				.create().start().get();
		ListView cached = (ListView) again.findViewById(R.id.listView);
		assertEquals("0755-86001234", app.getService().getTel());
		// The same row count as the filled home list shows the whole cached page was restored.
		assertEquals(list.getAdapter().getCount(), cached.getAdapter().getCount());
	}

	// ---------------------------------------------------------------- 任务 8

	@Test
	public void aBannerOpensItsPromotionAndAMiddleLinkItsPage() throws Exception {
		SecondActivity main = startMain().get();
		ListView list = (ListView) main.findViewById(R.id.listView);
		StandIn.waitFor(() -> homeFilled(list));

		AdvViewPager banner = (AdvViewPager) list.findViewById(R.id.myvp);
		// The first banner page starts the promotion screen with its AdvEntity as the info extra;
		// that Intent is then used to build the detail activity.
		banner.getChildAt(0).performClick();
		Intent promotion = shadowOf(main).getNextStartedActivity();
		AdvEntity adv = (AdvEntity) promotion.getSerializableExtra("info");
		HuoDongDetailActivity detail = Robolectric.buildActivity(HuoDongDetailActivity.class, promotion).setup().get();
		assertEquals("活动详情", text(detail, R.id.title));
		assertTrue(adv.getUrl().startsWith("http://www.shop.example/apphtml/"));
		assertEquals(adv.getUrl(), shadowOf((WebView) detail.findViewById(R.id.webview)).getLastLoadedUrl());

		GridView grid = (GridView) list.findViewById(R.id.gridview);
		// The click goes to the cell's image view rather than to the grid item.
		grid.getChildAt(0).findViewById(R.id.type_img).performClick();
		Intent page = shadowOf(main).getNextStartedActivity();
		LoadUrlActivity web = Robolectric.buildActivity(LoadUrlActivity.class, page).setup().get();
		assertEquals("今日特价", text(web, R.id.header_title));
		assertEquals("http://www.shop.example/apphtml/news-1.html",
				shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());

		// 中间链接的格子复用给没有图片地址的一项：不再显示上一项的图片
		MidTypeAdapter mid = (MidTypeAdapter) grid.getAdapter();
		// A fresh cell with a null convertView loads its picture asynchronously; the wait makes
		// sure a bitmap is in place before the cell is reused.
		View cell = mid.getView(0, null, grid);
		ImageView picture = cell.findViewById(R.id.type_img);
		StandIn.waitFor(() -> picture.getDrawable() instanceof BitmapDrawable);
		// An item with an empty image URL is bound into the same cell, and the bitmap from the
		// previous item must be cleared.
		MidTypeInfo bare = new MidTypeInfo();
		bare.setWidth("2");
		bare.setHeight("1");
		bare.setImageurl("");
		mid.setItems(List.of(bare));
		mid.getView(0, cell, grid);
		assertNull(picture.getDrawable());
	}

	/** 先显示存下的广告；后台的广告到了，横幅换成新的那几页 */
	@Test
	public void freshAdvertsReplaceTheCachedBanner() throws Exception {
		// One advert is stored as a JSON array under advinfo before the activity is built, so the
		// cached banner has exactly one page.
		app.getSharedPreferences("mainPageInfo", 0).edit().putString("advinfo", "[{\"contents\":\"\",\"imagesurl\":"
				+ "\"http://www.shop.example/images/old_720x240.png\",\"beizhu\":\"\",\"title\":\"旧的\",\"url\":\"\","
				+ "\"lessmin\":\"\",\"month\":\"\"}]").commit();
		ActivityController<SecondActivity> controller = Robolectric
				.buildActivity(SecondActivity.class, new Intent(app, SecondActivity.class)).create().start();
		// Without resume the activity is never laid out, so the list is measured and laid out by
		// hand at 720 by 1280 to bring its header rows into being before any reply.
		ListView list = (ListView) controller.get().findViewById(R.id.listView);
		// 应答之前排版：横幅是存下的那一页
		list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 720, 1280);
		assertEquals(1, ((ViewGroup) list.findViewById(R.id.vb)).getChildCount());
		// Resuming and making visible lets the replies be handled; the banner must then grow from
		// the one cached page to three.
		controller.resume().visible();
		StandIn.waitFor(() -> homeFilled(list) && ((ViewGroup) list.findViewById(R.id.vb)).getChildCount() == 3);
	}

	// ---------------------------------------------------------------- 任务 48

	@Test
	public void pushAndStatisticsRegisterWithoutStoppingTheStartOrItsPauseAndResume() throws Exception {
		ActivityController<SecondActivity> controller = startMain();
		// The full pause, resume, pause, stop, destroy sequence must run through without any
		// exception.
		controller.pause().resume().pause().stop().destroy();
		assertTrue(controller.get().isDestroyed());
	}

	// ---------------------------------------------------------------- 任务 49

	@Test
	public void aCrashIsReportedWithDebug() throws Exception {
		startMain();
		// 崩溃后交给原来的处理器并结束进程：拦下 System.exit，别让它结束测试的 JVM
		Thread worker = new Thread(() -> {
			// Thrown on a thread of its own, the exception reaches the default uncaught-exception
			// handler rather than JUnit.
			throw new IllegalStateException("测试用的崩溃");
		}, "crashing-worker");
		// exit is called on the worker thread, not in r itself; checkExit stores the code before
		// throwing, and join keeps the guard installed until the handler has finished.
		Integer status = exitStatus(() -> {
			worker.start();
			try {
				worker.join();
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		});
		// 进程结束在报告发出之后
		assertEquals(Integer.valueOf(1), status);
		String report = StandInServer.lastDebug();
		assertNotNull(report);
		// The report carries a version line, an Android line, the exception message and a stack
		// frame from this class, where the throwing lambda lives.
		assertTrue(report, report.startsWith("Version: ") && report.contains("\nAndroid: "));
		assertTrue(report, report.contains("Exception: 测试用的崩溃\n"));
		assertTrue(report, report.contains(OpenAppTest.class.getName()));
	}

	// ---------------------------------------------------------------- 头部的城市

	@Test
	public void theHeaderShowsTheStoredCityUntilALocationFixOrTheChooserNamesIt() throws Exception {
		// Both location permissions are granted first so the main screen may ask for a location
		// fix.
		shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_COARSE_LOCATION,
				android.Manifest.permission.ACCESS_FINE_LOCATION);
		SecondActivity main = startMain().get();
		TextView city = (TextView) main.findViewById(R.id.city_name);
		// Before any fix the header shows the city already stored for the fresh app.
		assertEquals("临沂", city.getText().toString());

		// A fix at these coordinates replaces it once the main looper has run.
		StandIn.locate(22.5408, 113.9534);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("深圳", city.getText().toString());

		// 点城市打开选择城市页，选中的城市（热门的第二个：广州）以 110 带回标题栏
		main.findViewById(R.id.city_lay).performClick();
		ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
		XuanzeChengshiActivity chooser = Robolectric.buildActivity(XuanzeChengshiActivity.class, started.intent)
				.setup().get();
		ListView cities = (ListView) chooser.findViewById(R.id.country_lvcountry);
		// The city list is filled by a reply, so the test waits until it has more than one row.
		StandIn.waitFor(() -> cities.getAdapter() != null && cities.getAdapter().getCount() > 1);
		// Position 1 is clicked through the row view actually shown, as a user tap would be.
		cities.performItemClick(StandIn.shownRow(cities, 1), 1, 1);
		// The chooser's result code and Intent are handed back to main as if it had returned,
		// which updates the header.
		shadowOf(main).receiveResult(started.intent, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
		assertEquals("广州", city.getText().toString());
	}

	// ---------------------------------------------------------------- 帮手

	private ActivityController<SecondActivity> startMain() {
		// setup runs create, start, post-create, resume and visible, so the screen is fully
		// running.
		return Robolectric.buildActivity(SecondActivity.class, new Intent(app, SecondActivity.class)).setup();
	}

	/** 首页：广告、中间链接和热卖都到了 */
	private static boolean homeFilled(ListView list) {
		// vb and gridview may not be inflated yet, hence the null checks; more than four rows plus
		// at least one dot and one grid cell count as filled.
		View dots = list.findViewById(R.id.vb);
		View grid = list.findViewById(R.id.gridview);
		return list.getAdapter().getCount() > 4 && dots != null && ((ViewGroup) dots).getChildCount() > 0
				&& grid != null && ((GridView) grid).getChildCount() > 0;
	}

	/** 点首页第一组热卖的大图，取它打开商品页时带的商品 */
	private static OrderEntity firstHotProduct(SecondActivity main) {
		ListView list = (ListView) main.findViewById(R.id.listView);
		// left_pic sits in a hot group row, so it is waited for as well as the filled home list.
		StandIn.waitFor(() -> homeFilled(list) && list.findViewById(R.id.left_pic) != null);
		list.findViewById(R.id.left_pic).performClick();
		// The product comes back from the Intent's info extra, as sent to HotFoodBuyActivity.
		Intent open = next(main, HotFoodBuyActivity.class);
		return (OrderEntity) open.getSerializableExtra("info");
	}

	/** 写完了的 JPEG（以 FF D9 收尾）解成图；还没有或没写完时为 null */
	private static Bitmap decode(String path) {
		try {
			byte[] data = java.nio.file.Files.readAllBytes(new File(path).toPath());
			// & 0xff turns the signed bytes into 0 to 255 before comparing with 0xff and 0xd9; a
			// length above 2 keeps both indexes valid.
			boolean written = data.length > 2 && (data[data.length - 2] & 0xff) == 0xff
					&& (data[data.length - 1] & 0xff) == 0xd9;
			// A missing or unreadable file also gives null, through the IOException path.
			return written ? BitmapFactory.decodeByteArray(data, 0, data.length) : null;
		} catch (java.io.IOException e) {
			return null;
		}
	}

	/** 跑 r；其间 System.exit 不结束测试的 JVM，只记下退出码（没有退出为 null） */
	@SuppressWarnings("removal")
	private static Integer exitStatus(Runnable r) {
		// A one-element array lets the anonymous guard write the code back.
		final Integer[] status = new Integer[1];
		SecurityManager guard = new SecurityManager() {
			@Override
			public void checkExit(int code) {
				// The code is recorded before throwing, so System.exit leaves by exception instead
				// of halting.
				status[0] = code;
				throw new SecurityException("exit " + code);
			}

			// Both checkPermission overrides are empty so every other check passes, including the
			// one needed to remove the guard again in finally.
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkPermission(Permission perm, Object context) {
			}
		};
		System.setSecurityManager(guard);
		try {
			r.run();
		} catch (SecurityException e) {
			// System.exit 被拦下
		} finally {
			// Removed even when r fails, so later tests run without the guard.
			System.setSecurityManager(null);
		}
		return status[0];
	}
}
