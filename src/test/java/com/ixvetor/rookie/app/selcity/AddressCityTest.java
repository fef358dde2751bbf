/*
 * Exercises the city chooser both as launched from the address editor and on its own. Row helpers
 * go through StandIn.shownRow, which lays the list out first, while shown reads the adapter's
 * items directly, so rows off screen count too. The first test follows the result back by feeding
 * the chooser's result code and intent to the editor with receiveResult. The second drives the
 * side bar with synthetic touches and the filter box through setText.
 */
package com.ixvetor.rookie.app.selcity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import com.ixvetor.rookie.app.R;
import com.ixvetor.rookie.app.StandIn;
import com.ixvetor.rookie.app.ui.SonHuoDizhiEditActivity;

/** 选择城市：从送货地址编辑页打开，热门城市和 A-Z 列表，侧栏字母，过滤框，结果码 110 带回城市。 */
@RunWith(RobolectricTestRunner.class)
public class AddressCityTest {

	@Before
	public void setUp() {
		StandIn.startFresh();
	}

	@Test
	public void choosesTheCityOfAnAddress() {
		SonHuoDizhiEditActivity editor = Robolectric.buildActivity(SonHuoDizhiEditActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), SonHuoDizhiEditActivity.class)).setup().get();
		editor.findViewById(R.id.sel_city).performClick();
		// The editor starts the chooser for a result. The recorded intent is used later to route
		// the result back.
		ShadowActivity.IntentForResult started = shadowOf(editor).getNextStartedActivityForResult();
		assertEquals(XuanzeChengshiActivity.class.getName(), started.intent.getComponent().getClassName());
		XuanzeChengshiActivity chooser = open(started.intent);
		// 热门城市在前，带"热门城市"的头
		assertEquals("热门城市", catalog(chooser, 0));
		assertEquals("深圳市", title(chooser, 0));
		assertEquals("广州市", title(chooser, 1));

		click(chooser, 1);
		assertTrue(chooser.isFinishing());
		assertEquals(110, shadowOf(chooser).getResultCode());
		// The chooser's result is passed to the editor by hand through its shadow.
		shadowOf(editor).receiveResult(started.intent, 110, shadowOf(chooser).getResultIntent());
		assertEquals("广州市", StandIn.text(editor, R.id.now_city));
	}

	@Test
	public void lettersAndFilterFindTheCity() {
		XuanzeChengshiActivity chooser = open(new Intent(RuntimeEnvironment.getApplication(), XuanzeChengshiActivity.class));
		// 侧栏：按到 H 跳到 H 组的第一个城市（杭州），提示框显示 H；没有城市的字母（A）不动
		ListView list = chooser.cityListView;
		assertEquals(0, list.getFirstVisiblePosition());
		// The expected position is taken from the adapter, not hard-coded, so the check holds
		// whatever precedes the H group.
		int h = chooser.adapter.getPositionForSection('H');
		assertEquals("杭州市", ((City) chooser.adapter.getItem(h)).getName());
		touchSideBar(chooser, "H");
		TextView hint = (TextView) chooser.findViewById(R.id.dialog);
		assertEquals("H", hint.getText().toString());
		assertEquals(View.VISIBLE, hint.getVisibility());
		int first = list.getFirstVisiblePosition();
		// The first visible row may be up to two rows above the H city, and the H city must still
		// be on screen.
		assertTrue(first > h - 3 && first <= h && h <= list.getLastVisiblePosition());
		touchSideBar(chooser, "A");
		// A has no cities, so the list stays where H left it.
		assertEquals(first, list.getFirstVisiblePosition());

		// 每个字母只在它的第一个城市上带头：北京 B，成都 C，常州同组不带
		assertEquals("北京市", title(chooser, 4));
		assertEquals("B", catalog(chooser, 4));
		assertEquals("C", catalog(chooser, 5));
		assertEquals("常州市", title(chooser, 6));
		assertEquals(null, catalog(chooser, 6));

		// 过滤：名称里含有，或拼音以它开头；结果按字母排
		TextView filter = (TextView) chooser.findViewById(R.id.filter_edit);
		filter.setText("州");
		// Matches keep duplicates: 广州市 is expected twice here, and 深圳市 twice below.
		assertEquals(List.of("常州市", "福州市", "广州市", "杭州市", "惠州市", "广州市"), shown(chooser));
		filter.setText("shen");
		assertEquals(List.of("深圳市", "深圳市"), shown(chooser));
		filter.setText("xyz");
		assertEquals(List.of(), shown(chooser));
		// 点的是过滤后的那一行
		filter.setText("hang");
		assertEquals(List.of("杭州市"), shown(chooser));
		click(chooser, 0);
		// Row 0 of the filtered list must map to the filtered city, not to row 0 of the full list.
		assertEquals("杭州市", shadowOf(chooser).getResultIntent().getStringExtra("city"));
	}

	private static XuanzeChengshiActivity open(Intent intent) {
		XuanzeChengshiActivity chooser = Robolectric.buildActivity(XuanzeChengshiActivity.class, intent).setup().get();
		// Rows are read through the adapter, so this waits until it is set.
		StandIn.waitFor(() -> chooser.adapter != null);
		return chooser;
	}

	private static View row(XuanzeChengshiActivity chooser, int position) {
		return StandIn.shownRow(chooser.cityListView, position);
	}

	private static String title(XuanzeChengshiActivity chooser, int position) {
		return StandIn.text(row(chooser, position), R.id.title);
	}

	/** 行上的字母头；不显示时为 null。 */
	private static String catalog(XuanzeChengshiActivity chooser, int position) {
		TextView catalog = (TextView) row(chooser, position).findViewById(R.id.catalog);
		// Both GONE and INVISIBLE count as no header.
		return catalog.getVisibility() == View.VISIBLE ? catalog.getText().toString() : null;
	}

	private static void click(XuanzeChengshiActivity chooser, int position) {
		// The position is also used as the row id.
		chooser.cityListView.performItemClick(row(chooser, position), position, position);
	}

	private static List<String> shown(XuanzeChengshiActivity chooser) {
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < chooser.adapter.getCount(); i++) {
			names.add(((City) chooser.adapter.getItem(i)).getName());
		}
		return names;
	}

	/** 在侧栏上按下那个字母所在的一格。 */
	private static void touchSideBar(XuanzeChengshiActivity chooser, String letter) {
		View bar = chooser.findViewById(R.id.sidrbar);
		int index = java.util.Arrays.asList(SideBar.LETTERS).indexOf(letter);
		// Aims at the middle of the letter's cell: with 20 letters on a 400 px bar, index 7 gives
		// y = 7.5 × 20 = 150.
		float y = (index + 0.5f) * bar.getHeight() / SideBar.LETTERS.length;
		long now = SystemClock.uptimeMillis();
		bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, bar.getWidth() / 2f, y, 0));
		// DOWN then MOVE at the same point, then an idle, so work the side bar posts runs before
		// the test looks.
		bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, bar.getWidth() / 2f, y, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}
}
