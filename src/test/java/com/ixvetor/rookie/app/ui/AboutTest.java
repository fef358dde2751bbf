/*
 * Drives the About screen and the service-phone rows of the Mine tab under Robolectric, against
 * the StandIn backend. Each test starts a fresh app, builds SecondActivity, opens Mine, and then
 * builds every later screen by hand from the intent the app just fired. Robolectric does not
 * launch activities on its own, so each step depends on the step before it. Several rows depend on
 * replies that arrive later, such as the version check, the home data and get_share. The helpers
 * wait for those before clicking.
 */
package com.ixvetor.rookie.app.ui;

import static com.ixvetor.rookie.app.StandIn.confirmDialog;
import static com.ixvetor.rookie.app.StandIn.next;
import static com.ixvetor.rookie.app.StandIn.text;
import static com.ixvetor.rookie.app.StandIn.waitForNext;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.ixvetor.rookie.app.AppContext;
import com.ixvetor.rookie.app.R;
import com.ixvetor.rookie.app.StandIn;
import com.ixvetor.rookie.app.sharesdk.theme.classic.ShareThemeActivity;

/** 关于、它的各行、分享应用、意见反馈、拨打客服电话：都从"我的"页进去，对着替身后台。 */
@RunWith(RobolectricTestRunner.class)
public class AboutTest {
	/** seed.json 里 advert_index_news 给的客服电话 */
	private static final String TEL = "0755-86001234";

	/**
	 * Context returned by startFresh in setUp; mine() reads the service phone from it to know the
	 * home data has arrived.
	 */
	private AppContext app;
	/**
	 * Set by mine(); later steps take the About screen's intent from this activity's started
	 * intents.
	 */
	private SecondActivity main;

	@Before
	public void setUp() {
		app = StandIn.startFresh();
	}

	/** 主界面起来，等版本检查和首页数据回来，把更新提示点掉（用户也得先关它），再点底栏"我的" */
	private View mine() {
		// setup() runs the whole create-to-visible lifecycle, so the main screen sends its startup
		// requests here.
		main = Robolectric.buildActivity(SecondActivity.class).setup().get();
		StandIn.closeUpdateOffer();
		// The service phone only arrives with the home data, so this marks that loading is done.
		// callServiceFromMineAndFromAbout compares the shown phone against the same constant.
		StandIn.waitFor(() -> TEL.equals(app.getService().getTel()));
		main.findViewById(R.id.my_lay).performClick();
		// about_rookie only exists once the Mine page is showing. Returning the decor view lets
		// callers search the whole window.
		StandIn.waitFor(() -> main.findViewById(R.id.about_rookie) != null);
		return main.getWindow().getDecorView();
	}

	/** 从"我的"点"关于"，用程序发出的 intent 打开关于页，等 get_share 回来 */
	private AboutActivity about() {
		mine().findViewById(R.id.about_rookie).performClick();
		// Building from the captured intent passes whatever extras the app set, as a real launch
		// would.
		AboutActivity about = Robolectric.buildActivity(AboutActivity.class, next(main, AboutActivity.class)).setup().get();
		// A non-null shareEntity marks that the get_share reply was handled; the share-row tests
		// need it loaded.
		StandIn.waitFor(() -> about.shareEntity != null);
		return about;
	}

	// ---------------------------------------------------------------- 44 关于

	@Test
	public void aboutShowsVersionAndOpensFaqAndIntro() {
		AboutActivity about = about();
		assertEquals("速达 v2.6", text(about, R.id.app_name));

		about.findViewById(R.id.changjianwenti).performClick();
		// The FAQ row opens LoadUrlActivity with the page address in the "url" extra.
		Intent faq = waitForNext(about, LoadUrlActivity.class);
		assertEquals("http://www.app.example/apphtml/about-question.html", faq.getStringExtra("url"));
		LoadUrlActivity page = Robolectric.buildActivity(LoadUrlActivity.class, faq).setup().get();
		assertEquals("常见问题", text(page, R.id.header_title));
		// Checks that the WebView really loaded the address it was handed, not just that the extra
		// was set.
		assertEquals(faq.getStringExtra("url"), shadowOf((android.webkit.WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());

		about.findViewById(R.id.jieshao).performClick();
		Intent intro = waitForNext(about, LoadUrlActivity.class);
		assertEquals("http://www.app.example/apphtml/about-us.html", intro.getStringExtra("url"));
		assertEquals("功能介绍", intro.getStringExtra("title"));
	}

	@Test
	public void rateOpensStoreOrAsksWhenNoStore() {
		AboutActivity about = about();
		about.findViewById(R.id.pingfen).performClick();
		// Under the default shadow package manager the market intent is recorded even though
		// nothing resolves it.
		Intent market = shadowOf(about).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals("market://details?id=com.ixvetor.rookie.app", market.getDataString());

		// 没有应用商店接这个 intent
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		about.findViewById(R.id.pingfen).performClick();
		assertEquals("去应用商店给我评分吧", ShadowToast.getTextOfLatestToast());
		// Null proves that the second tap recorded no started activity.
		assertNull(shadowOf(about).getNextStartedActivity());
	}

	// ---------------------------------------------------------------- 4 关于页的版本检查

	@Test
	public void updateRowOffersNewVersionOrSaysLatest() {
		AboutActivity about = about();
		// The backend reports a newer version than the installed one, so this tap raises the
		// update offer; closeUpdateOffer dismisses it before the second check.
		about.findViewById(R.id.ruanjian_genxin).performClick();
		StandIn.closeUpdateOffer();

		// 装的已是后台给的版本
		PackageInfo info = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.getInternalMutablePackageInfo(about.getPackageName());
		// Editing the shadow PackageInfo changes the version the app reads on its next check,
		// making it equal to the backend's.
		info.versionName = "2.7";
		about.findViewById(R.id.ruanjian_genxin).performClick();
		StandIn.waitForToast("当前是最新版本");
		// No confirm dialog may be open: a matching version only gives the toast.
		assertNull(confirmDialog());
	}

	// ---------------------------------------------------------------- 14 分享应用

	@Test
	public void shareRowShowsPanelWithTextPictureAndLink() {
		AboutActivity about = about();
		about.findViewById(R.id.app_share).performClick();
		Intent share = next(about, ShareThemeActivity.class);
		ShareThemeActivity panel = Robolectric.buildActivity(ShareThemeActivity.class, share).setup().get();
		// texts gathers every string shown in the panel's window; the list is also the failure
		// message.
		List<String> shown = StandIn.texts(panel.getWindow().getDecorView());
		assertTrue(shown.toString(), shown.contains("菜鸟送：好吃的送到家"));
		assertTrue(shown.toString(), shown.contains("新鲜饭菜，半小时送达，新用户注册即送优惠券。"));
		assertTrue(shown.toString(), shown.contains("http://www.shop.example/apphtml/alldownload.html"));
		// The image address is passed as an extra and checked only by its file-name suffix.
		assertTrue(share.getStringExtra(ShareThemeActivity.KEY_IMAGE_URL).endsWith("share_200x200.png"));
	}

	@Test
	public void shareTappedBeforeShareInfoOpensPanelWhenItComes() {
		// Unlike about(), this does not wait for get_share before the share tap.
		mine().findViewById(R.id.about_rookie).performClick();
		// 打开后主线程还没空下来，get_share 的回复还没交到
		AboutActivity about = Robolectric.buildActivity(AboutActivity.class, shadowOf(main).getNextStartedActivity())
				.create().start().resume().get();
		assertNull(about.shareEntity);
		about.findViewById(R.id.app_share).performClick();
		// The panel opens only after the reply arrives; the title extra comes from that reply.
		Intent share = waitForNext(about, ShareThemeActivity.class);
		assertEquals("菜鸟送：好吃的送到家", share.getStringExtra(ShareThemeActivity.KEY_TITLE));
		// shareRequested must be false again once the deferred panel has opened.
		assertTrue(!about.shareRequested);
	}

	// ---------------------------------------------------------------- 45 意见反馈

	private YijianFankuiActivity feedback() {
		// Reaches the feedback screen the way a user does: Mine, then About, then the feedback
		// row.
		AboutActivity about = about();
		about.findViewById(R.id.yijian_fankui).performClick();
		return Robolectric.buildActivity(YijianFankuiActivity.class, next(about, YijianFankuiActivity.class)).setup().get();
	}

	@Test
	public void feedbackSentThenThanksAndCloses() throws Exception {
		// The successful submit logs in first. emptyFeedbackRefused needs no login because the
		// empty-text check happens before any request.
		String mobile = StandIn.newUser("abc123");
		StandIn.logIn(mobile, "abc123");
		YijianFankuiActivity page = feedback();
		StandIn.type(page, R.id.yijian_edt, "希望早上也能送");
		page.findViewById(R.id.commit_btn).performClick();
		// The page finishes on success; the toast is checked only after that.
		StandIn.waitFor(page::isFinishing);
		assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void emptyFeedbackRefused() {
		YijianFankuiActivity page = feedback();
		page.findViewById(R.id.commit_btn).performClick();
		assertEquals("请填写反馈内容", ShadowToast.getTextOfLatestToast());
		// On refusal, focus moves to the feedback field and the page stays open.
		assertTrue(page.feedbackEdit.hasFocus());
		assertTrue(!page.isFinishing());
	}

	// ---------------------------------------------------------------- 46 拨打客服电话

	@Test
	public void callServiceFromMineAndFromAbout() {
		View mine = mine();
		// The Mine page shows the phone number loaded with the home data.
		assertEquals(TEL, text(mine, R.id.phone));
		mine.findViewById(R.id.phone_lay).performClick();
		StandIn.pressConfirm("拨打客服电话?");
		// Only after confirming does the app start a direct ACTION_CALL with a tel: URI.
		Intent call = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:" + TEL, call.getDataString());
		// The confirm dialog must be gone after the call starts, or the About step would find it
		// again.
		assertNull(confirmDialog());

		mine.findViewById(R.id.about_rookie).performClick();
		// setup() without waiting for shareEntity, since only the phone row is used here.
		AboutActivity about = Robolectric.buildActivity(AboutActivity.class, shadowOf(main).getNextStartedActivity())
				.setup().get();
		about.findViewById(R.id.kefu_dianhua).performClick();
		StandIn.pressConfirm("拨打客服电话?");
		call = shadowOf(about).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:" + TEL, call.getDataString());
	}
}
