package com.ixvetor.rookie.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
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
import org.robolectric.shadows.ShadowDialog;

import com.ixvetor.rookie.app.AppContext;
import com.ixvetor.rookie.app.R;
import com.ixvetor.rookie.app.StandIn;
import com.ixvetor.rookie.app.bean.SwitchEntity;
import com.ixvetor.rookie.app.util.MessageUtil;

/**
 * 打开 App 所依的规则：引导页的判断（版本名比上次见过的新）、版本比较（新版本才提示更新，
 * 更新包要与安装的 App 同一签名）、营业开关（只有 status "1" 才营业）。
 */
@RunWith(RobolectricTestRunner.class)
public class OpenAppRulesTest {
	private AppContext app;

	@Before
	public void setUp() {
		app = StandIn.startFresh();
	}

	@Test
	public void theGuideShowsOnlyWhenTheInstalledVersionSortsAfterTheLastOneSeen() {
		SharedPreferences guide = app.getSharedPreferences("guide", 0);
		String[] lastSeen = { null, "2.5", "2.6", "2.7" };
		boolean[] showsGuide = { true, true, false, false };
		for (int i = 0; i < lastSeen.length; i++) {
			guide.edit().putString("versionName", lastSeen[i]).commit();
			SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
			assertEquals(lastSeen[i], showsGuide[i] ? View.VISIBLE : View.GONE,
					splash.findViewById(R.id.viewPager).getVisibility());
			assertEquals(lastSeen[i], showsGuide[i] ? View.GONE : View.VISIBLE, splash.findViewById(R.id.img).getVisibility());
			// 看过引导页就记下这个版本
			assertEquals(showsGuide[i] ? "2.6" : lastSeen[i], guide.getString("versionName", null));
		}
	}

	@Test
	public void anUpdateIsOfferedOnlyForAVersionThatSortsAfterTheInstalledOne() {
		SecondActivity main = Robolectric.buildActivity(SecondActivity.class).setup().get();
		SecondActivityUpdateListener listener = new SecondActivityUpdateListener(main);
		for (String version : new String[] { "2.6", "2.5", "1.9" }) {
			MessageUtil.dismissConfirmDialog();
			listener.onNewVersion(version, "http://www.app-download.example/download/old.apk");
			Dialog shown = ShadowDialog.getLatestDialog();
			assertTrue(version, shown == null || !shown.isShowing());
		}
		listener.onNewVersion("2.7", "http://www.app-download.example/download/rookie-2.7.apk");
		Dialog offer = ShadowDialog.getLatestDialog();
		assertTrue(offer.isShowing());
		assertEquals("发现新版本,建议立即更新", ((TextView) offer.findViewById(R.id.show_content)).getText().toString());
	}

	@Test
	public void anUpdateNotSignedLikeTheInstalledAppIsNotHandedToTheInstaller() {
		SecondActivity main = Robolectric.buildActivity(SecondActivity.class).setup().get();
		StandIn.waitFor(() -> StandIn.confirmDialog() != null);
		StandIn.confirmDialog().findViewById(R.id.confirm_btn).performClick();
		StandIn.waitForToast("下载失败");
		assertNull(shadowOf(main).getNextStartedActivity());
		assertFalse(main.isFinishing());
	}

	@Test
	public void onlySwitchStatusOneOpensTheShop() {
		SecondActivity main = Robolectric.buildActivity(SecondActivity.class).setup().get();
		SecondActivitySwitchCallback callback = new SecondActivitySwitchCallback(main);
		String[] status = { "0", "1", null, "", "1" };
		boolean[] open = { false, true, false, false, true };
		for (int i = 0; i < status.length; i++) {
			SwitchEntity entity = new SwitchEntity();
			entity.setStatus(status[i]);
			callback.onSwitchResult(entity);
			assertEquals(status[i], open[i], app.enabled);
		}
	}
}
