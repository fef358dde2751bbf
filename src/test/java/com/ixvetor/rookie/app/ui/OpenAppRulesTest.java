/*
 * Robolectric tests for rules applied when the app opens: whether the guide pages show, when an
 * update is offered and on which screen's dialog, what happens to downloads that are not pictures,
 * and that a differently signed update is not installed. setUp gives each test a fresh app from
 * StandIn.startFresh(), kept in app for reading preferences and building loaders.
 */
package com.ixvetor.rookie.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import com.ixvetor.rookie.app.AppContext;
import com.ixvetor.rookie.app.R;
import com.ixvetor.rookie.app.StandIn;
import com.ixvetor.rookie.app.remote.BitmapLoader;
import com.ixvetor.rookie.app.remote.WelcomePicSaver;
import com.ixvetor.rookie.app.util.MessageUtil;

/**
 * 打开 App 所依的规则：引导页的判断（版本名比上次见过的新）、版本比较（新版本才提示更新，
 * 更新包要与安装的 App 同一签名），下载的图片。
 */
@RunWith(RobolectricTestRunner.class)
public class OpenAppRulesTest {
	private AppContext app;

	@Before
	public void setUp() {
		app = StandIn.startFresh();
	}

	/** 首次启动与看过本版本后（OpenAppTest）之外：升级后（上次见的是旧版本）再看一次引导页，并记下新版本 */
	@Test
	public void theGuideShowsAgainAfterAnUpgrade() {
		SharedPreferences guide = app.getSharedPreferences("guide", 0);
		// Last-seen version 2.5 against the installed 2.6: the guide pager shows instead of the
		// splash image, and 2.6 is stored as seen.
		guide.edit().putString("versionName", "2.5").commit();
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		assertEquals(View.VISIBLE, splash.findViewById(R.id.viewPager).getVisibility());
		assertEquals(View.GONE, splash.findViewById(R.id.img).getVisibility());
		assertEquals("2.6", guide.getString("versionName", null));
	}

	@Test
	public void anUpdateIsOfferedOnlyForAVersionThatSortsAfterTheInstalledOne() {
		SecondActivity main = Robolectric.buildActivity(SecondActivity.class).setup().get();
		SecondActivityUpdateListener listener = new SecondActivityUpdateListener(main);
		// 2.6 equals the installed version and 2.5 is older, so no dialog may be showing; any
		// earlier confirm is dismissed first so it cannot pass for an offer.
		for (String version : new String[] { "2.6", "2.5" }) {
			MessageUtil.dismissConfirmDialog();
			listener.onNewVersion(version, "http://www.app-download.example/download/old.apk");
			Dialog shown = ShadowDialog.getLatestDialog();
			assertTrue(version, shown == null || !shown.isShowing());
		}
		// 2.10 must count as newer than 2.6, so versions are not compared as plain strings, where
		// 2.10 would sort first.
		for (String version : new String[] { "2.7", "2.10" }) {
			MessageUtil.dismissConfirmDialog();
			listener.onNewVersion(version, "http://www.app-download.example/download/rookie-" + version + ".apk");
			Dialog offer = ShadowDialog.getLatestDialog();
			assertTrue(version, offer.isShowing());
			assertEquals("发现新版本,建议立即更新", ((TextView) offer.findViewById(R.id.show_content)).getText().toString());
		}
	}

	/** 欢迎图和头像的下载：取回的不是图片时丢下，线程不抛异常（未捕获的异常会让 App 的崩溃处理结束进程） */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void downloadsThatAreNotPicturesAreDropped() {
		// A page that returns HTML, not an image; native graphics mode makes the decode real, so
		// it truly fails.
		String page = "http://www.app.example/apphtml/about-us.html";
		// run() is called on the test thread, so an exception from either loader fails the test,
		// and the listener must never receive a bitmap.
		new WelcomePicSaver(page, app, 100, 100).run();
		BitmapLoader avatar = new BitmapLoader(page, app, 100, 100);
		avatar.setListener(bitmap -> fail("not a picture"));
		avatar.run();
	}

	/** 更新提示还开着主界面就关了：下一个界面的确认框另建在它自己上面，不拿旧的来用 */
	@Test
	public void aConfirmLeftOnAClosedScreenIsNotReusedByTheNextOne() {
		ActivityController<SecondActivity> main = Robolectric.buildActivity(SecondActivity.class).setup();
		// Starting the main screen raises a confirm dialog; wait for it, then destroy the screen
		// while it is still open.
		StandIn.waitFor(() -> StandIn.confirmDialog() != null);
		Dialog offer = StandIn.confirmDialog();
		main.pause().stop().destroy();
		AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
		MessageUtil.showConfirmDialog(about, "确定退出?");
		Dialog shown = ShadowDialog.getLatestDialog();
		// The About screen must get a new dialog showing the new text.
		assertNotSame(offer, shown);
		assertTrue(shown.isShowing());
		assertEquals("确定退出?", ((TextView) shown.findViewById(R.id.show_content)).getText().toString());
	}

	@Test
	public void anUpdateNotSignedLikeTheInstalledAppIsNotHandedToTheInstaller() {
		SecondActivity main = Robolectric.buildActivity(SecondActivity.class).setup().get();
		StandIn.waitFor(() -> StandIn.confirmDialog() != null);
		// Accepting the offer starts the download; the test then expects the 下载失败 toast, no
		// installer activity, and the main screen still open.
		StandIn.confirmDialog().findViewById(R.id.confirm_btn).performClick();
		StandIn.waitForToast("下载失败");
		assertNull(shadowOf(main).getNextStartedActivity());
		assertFalse(main.isFinishing());
	}
}
