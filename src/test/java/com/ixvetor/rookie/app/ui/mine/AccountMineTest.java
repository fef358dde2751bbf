/*
 * Robolectric tests of the mine tab in SecondActivity, plus one drawing check of
 * WidgetCircleImageView. Each tab test goes through openMine, which builds the activity, clicks
 * my_lay, waits for the username view and dismisses the update offer. openMine stores the activity
 * in the shared field main, which assertOpens then clicks through. assertOpens clears the recorded
 * started activities before each click, so the rows can be checked one after another in one test.
 */
package com.ixvetor.rookie.app.ui.mine;

import static com.ixvetor.rookie.app.StandIn.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import com.ixvetor.rookie.app.AppContext;
import com.ixvetor.rookie.app.R;
import com.ixvetor.rookie.app.StandIn;
import com.ixvetor.rookie.app.bean.UserEntity;
import com.ixvetor.rookie.app.ui.AboutActivity;
import com.ixvetor.rookie.app.ui.AllOrderActivity;
import com.ixvetor.rookie.app.ui.JifenShangcheActivity;
import com.ixvetor.rookie.app.ui.LoginActivity;
import com.ixvetor.rookie.app.ui.PinjiaGuanliActivity;
import com.ixvetor.rookie.app.ui.SecondActivity;
import com.ixvetor.rookie.app.ui.SonHuoDizhiEditActivity;
import com.ixvetor.rookie.app.ui.YouhuiQuanActivity;
import com.ixvetor.rookie.app.ui.ZhangHaoGuanliActivity;
import com.ixvetor.rookie.app.ui.ZhanghuChongzhiActivity;
import com.ixvetor.rookie.app.widget.WidgetCircleImageView;

/**
 * 任务 25：“我的”页。登录后显示名字、等级、积分、余额、优惠券数和头像，各行打开各自的界面；未登录显示登录块，各行打开登录界面。
 */
@RunWith(RobolectricTestRunner.class)
public class AccountMineTest {
	/**
	 * Set by openMine, and assertOpens reads views from it, so each test must call openMine before
	 * assertOpens.
	 */
	private SecondActivity main;

	@Before
	public void setUp() {
		StandIn.startFresh();
	}

	/** 头像放在不限高的容器里量（UNSPECIFIED）：按图片本身的大小画出来 */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void theAvatarDrawsWhenMeasuredWithoutALimit() {
		WidgetCircleImageView avatar = new WidgetCircleImageView(RuntimeEnvironment.getApplication());
		// Size 0 with mode UNSPECIFIED sets no limit, so a positive width can only come from the
		// view's own content size.
		int free = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		avatar.measure(free, free);
		assertTrue(avatar.getMeasuredWidth() > 0);
		// The test passes if drawing into a 400x400 ARGB_8888 bitmap under NATIVE graphics does
		// not throw; no pixels are checked.
		avatar.draw(new Canvas(Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888)));
	}

	@Test
	public void loggedInMineShowsTheSummaryAndEachRowOpensItsScreen() throws Exception {
		// The returned mobile feeds the username check, and the balance 12.50 and points 120
		// reappear below as "￥ 12.50" and "120".
		String mobile = StandIn.newLoggedInUser("abc123", "12.50", "120");
		openMine();
		AppContext app = (AppContext) main.getApplication();
		UserEntity user = app.getLoginUser();

		assertEquals(View.VISIBLE, main.findViewById(R.id.login_lay).getVisibility());
		assertEquals(View.GONE, main.findViewById(R.id.nologin_lay).getVisibility());
		// substring(7) drops the first seven characters, so an 11-digit mobile ending in 5678
		// shows as 用户5678.
		assertEquals("用户" + mobile.substring(7), text(main, R.id.username));
		// 种子数据：消费 0 元是普通会员，注册送两张券
		assertEquals("普通会员", text(main, R.id.huiyuan));
		assertEquals("120", text(main, R.id.jifen_count));
		assertEquals("￥ 12.50", text(main, R.id.yue_count));
		assertEquals("2", text(main, R.id.youhuiquan_count));
		// Waits until the bitmap cache holds an entry under the user's headerimages key, so the
		// avatar load has finished before any row is clicked.
		StandIn.waitFor(() -> app.getBitmapCache().get(user.getHeaderimages()) != null);

		assertOpens(R.id.userinfo, ZhangHaoGuanliActivity.class);
		assertOpens(R.id.jifen_lay, JifenShangcheActivity.class);
		assertOpens(R.id.yue_lay, ZhanghuChongzhiActivity.class);
		assertOpens(R.id.allorder, AllOrderActivity.class);
		assertOpens(R.id.pinjia, PinjiaGuanliActivity.class);
		assertOpens(R.id.youhuiquan_lay, YouhuiQuanActivity.class);
		assertOpens(R.id.sendinfo, SonHuoDizhiEditActivity.class);
		assertOpens(R.id.about_rookie, AboutActivity.class);
	}

	@Test
	public void loggedOutMineShowsTheLoginBlockAndTheRowsOpenTheLoginScreen() {
		openMine();
		assertEquals(View.GONE, main.findViewById(R.id.login_lay).getVisibility());
		assertEquals(View.VISIBLE, main.findViewById(R.id.nologin_lay).getVisibility());
		int[] rows = { R.id.nologin_clicklay, R.id.userinfo, R.id.jifen_lay, R.id.yue_lay, R.id.allorder, R.id.pinjia,
				R.id.youhuiquan_lay, R.id.sendinfo };
		for (int row : rows) {
			assertOpens(row, LoginActivity.class);
		}
		assertOpens(R.id.about_rookie, AboutActivity.class);
	}

	private void openMine() {
		// setup() takes the activity through create, start and resume before the mine tab is
		// clicked.
		main = Robolectric.buildActivity(SecondActivity.class).setup().get();
		main.findViewById(R.id.my_lay).performClick();
		StandIn.waitFor(() -> main.findViewById(R.id.username) != null);
		// 主界面一开就问版本；替身后台的版本更新，先在更新提示上点取消
		StandIn.closeUpdateOffer();
	}

	/** 点一行；要先问后台的行（优惠券、收货地址）等后台应答后再打开 */
	private void assertOpens(int row, Class<?> screen) {
		// Without this, waitForNext could match an intent left over from the previous row's click.
		shadowOf(main).clearNextStartedActivities();
		main.findViewById(row).performClick();
		StandIn.waitForNext(main, screen);
	}
}
