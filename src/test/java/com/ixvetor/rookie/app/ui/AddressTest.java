/*
 * Exercises the delivery-address screens end to end: the editor SonHuoDizhiEditActivity, the list
 * SonHuoXinxiGuanliActivity and the area picker XuanZeQuyuActivity. Results pass between them by
 * hand through Robolectric's shadows, because no real back stack delivers them. pickArea runs a
 * search and returns the picker's result to the editor under request code 111. openRow and back do
 * the same between list and editor under request code 300, and add chains editor steps to save one
 * Shenzhen address. These helpers are static and package-visible, and every test starts fresh and
 * logs in a new user with PWD.
 */
package com.ixvetor.rookie.app.ui;

import static com.ixvetor.rookie.app.StandIn.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import com.ixvetor.rookie.app.AppContext;
import com.ixvetor.rookie.app.R;
import com.ixvetor.rookie.app.StandIn;

/** 送货地址：新增（定位城市、区域搜索）、编辑、设为默认、删除；保存和搜索的规则（结算时选地址见 CartCheckoutTest）。 */
@RunWith(RobolectricTestRunner.class)
public class AddressTest {
	private static final String PWD = "abc123";

	@Before
	public void setUp() {
		StandIn.startFresh();
	}

	@Test
	public void addsAnAddressThroughTheAreaSearch() throws Exception {
		AppContext app = StandIn.logIn(StandIn.newUser(PWD), PWD);
		// Both location permissions are granted before the editor opens, and the wait below
		// expects the city field to fill from the point given to StandIn.locate.
		shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
				Manifest.permission.ACCESS_COARSE_LOCATION);
		// 没有地址时"我的"打开的是编辑页（新增）
		SonHuoDizhiEditActivity editor = newEditor(app);
		assertEquals("送货信息新增", text(editor, R.id.title));
		StandIn.locate(22.5431, 114.0579); // 市民中心
		StandIn.waitFor(() -> editor.cityText.getText().length() > 0);
		assertEquals("深圳", editor.cityText.getText().toString());

		editor.nameEdit.setText("张三");
		editor.phoneEdit.setText("13800138000");
		pickArea(editor, "会展中心");
		// The chosen area's text joins the place name and its street address with a hyphen.
		assertEquals("会展中心-深圳市福田区福华三路", editor.searchAddress.getMyText());
		editor.detailAddressEdit.setText("3栋501");
		editor.findViewById(R.id.ok_btn).performClick();
		StandIn.waitFor(editor::isFinishing);
		// The saved contact address joins city, area text and detail with colons, for example 深圳 :
		// 会展中心-深圳市福田区福华三路 : 3栋501.
		assertEquals("深圳:会展中心-深圳市福田区福华三路:3栋501", app.getContact().getAddress());

		// 地址列表：刚加的地址是当前地址，打勾
		SonHuoXinxiGuanliActivity list = newList(app);
		// The list fills asynchronously, so the test waits on the adapter count before reading any
		// row.
		StandIn.waitFor(() -> list.addressAdapter.getCount() == 1);
		View row = row(list, 0);
		assertEquals("深圳:会展中心-深圳市福田区福华三路:3栋501", text(row, R.id.address));
		assertEquals(View.VISIBLE, row.findViewById(R.id.duihao).getVisibility());
	}

	@Test
	public void editsDefaultsAndDeletesFromTheList() throws Exception {
		AppContext app = StandIn.logIn(StandIn.newUser(PWD), PWD);
		add(app, "李四", "会展中心", "1栋");
		add(app, "王五", "科技园", "2栋");
		SonHuoXinxiGuanliActivity list = newList(app);
		// The two adds run in order, so Li Si is saved first and Wang Wu second.
		StandIn.waitFor(() -> list.addressAdapter.getCount() == 2);
		// 后台的默认地址（先加的）排第一；当前地址（后加的）打勾
		assertEquals("李四", text(row(list, 0), R.id.name));
		assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.duihao).getVisibility());

		// 编辑
		SonHuoDizhiEditActivity editor = openRow(list, 0);
		assertEquals("送货信息编辑", text(editor, R.id.title));
		assertEquals("李四", editor.nameEdit.getText().toString());
		assertEquals("1栋", editor.detailAddressEdit.getText().toString());
		editor.detailAddressEdit.setText("1栋101");
		editor.findViewById(R.id.ok_btn).performClick();
		// back must deliver the editor's result to the list, and only after that does the wait
		// expect the row to show the new detail.
		back(list, editor);
		StandIn.waitFor(() -> text(row(list, 0), R.id.address).endsWith(":1栋101"));
		assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.duihao).getVisibility());

		// 设为默认：南山店送的地址，配送点随之换成南山店
		editor = openRow(list, 1);
		editor.findViewById(R.id.set_default_address).performClick();
		back(list, editor);
		// Setting the default changes the app's contact at once, before the list has reloaded.
		assertEquals("王五", app.getContact().getUsername());
		assertEquals("2", app.kid);
		StandIn.waitFor(() -> "王五".equals(text(row(list, 0), R.id.name)));
		assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.duihao).getVisibility());

		// 删除
		editor = openRow(list, 1);
		editor.findViewById(R.id.del_address).performClick();
		back(list, editor);
		// The delete toast is already showing by the time back has delivered the result.
		assertEquals("地址删除成功", ShadowToast.getTextOfLatestToast());
		StandIn.waitFor(() -> list.addressAdapter.getCount() == 1);
		assertEquals("王五", text(row(list, 0), R.id.name));
	}

	@Test
	public void saveNeedsEveryFieldAPhoneNumberAndADeliveryArea() throws Exception {
		AppContext app = StandIn.logIn(StandIn.newUser(PWD), PWD);
		SonHuoDizhiEditActivity editor = newEditor(app);
		View save = editor.findViewById(R.id.ok_btn);
		save.performClick();
		assertEquals("请输入收货人姓名", ShadowToast.getTextOfLatestToast());
		editor.nameEdit.setText("孙八");
		save.performClick();
		assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
		// Each number is refused: ten digits, twelve digits, eleven digits starting with 12, and
		// one with a comma in it.
		for (String phone : new String[] { "1380013800", "138001380001", "12800138000", "1,800138000" }) {
			editor.phoneEdit.setText(phone);
			save.performClick();
			assertEquals(phone, "手机号格式错误", ShadowToast.getTextOfLatestToast());
		}
		editor.phoneEdit.setText("15800138000");
		save.performClick();
		assertEquals("请选择城市", ShadowToast.getTextOfLatestToast());
		// Setting the city text directly skips location, so the next missing field is the search
		// address.
		editor.cityText.setText("深圳");
		save.performClick();
		assertEquals("请输入送货地址", ShadowToast.getTextOfLatestToast());

		// 查不到坐标的地址，和查得到但不在任何配送点范围里的地址（后台拒收），都提示不在配送范围
		for (String address : new String[] { "火星路", "大梅沙" }) {
			// These refusals come after a lookup rather than straight away, so the toast record is
			// reset and the wait sees only this save's toast.
			ShadowToast.reset();
			editor.searchAddress.setMyText(address);
			save.performClick();
			StandIn.waitFor(() -> ShadowToast.shownToastCount() > 0);
			assertEquals(address, "对不起,你添加的地址不在配送范围之内!", ShadowToast.getTextOfLatestToast());
			assertFalse(editor.isFinishing());
		}
		// Neither refused save may have stored an address on the contact.
		assertNull(app.getContact().getAddress());
	}

	@Test
	public void areaSearchLooksOnlyInsideTheDeliveryAreas() throws Exception {
		AppContext app = StandIn.logIn(StandIn.newUser(PWD), PWD);
		SonHuoDizhiEditActivity editor = newEditor(app);
		editor.cityText.setText("深圳");
		// Search is tried only once getPendingItems holds entries, because the checks below depend
		// on them being loaded.
		StandIn.waitFor(() -> app.getPendingItems() != null && !app.getPendingItems().isEmpty());
		editor.findViewById(R.id.search_btn).performClick();
		assertEquals("请输入搜索地址", ShadowToast.getTextOfLatestToast());
		// 大梅沙在地点表里，但不在任何配送点的范围里
		editor.searchAddress.setMyText("大梅沙");
		editor.findViewById(R.id.search_btn).performClick();
		StandIn.waitForToast("没有找到结果");
		assertNull(shadowOf(editor).getNextStartedActivity());
		// 两个配送区里都有合的地点（每区各搜一次）：选区域页只开一次
		editor.searchAddress.setMyText("深圳市");
		editor.findViewById(R.id.search_btn).performClick();
		StandIn.waitFor(() -> shadowOf(editor).peekNextStartedActivityForResult() != null);
		shadowOf(editor).getNextStartedActivityForResult();
		assertNull(shadowOf(editor).getNextStartedActivityForResult());
		// 选中的地点带回它的坐标
		pickArea(editor, "海岸城");
		// The picked place's coordinates land in savedContact as strings.
		assertEquals("22.517", editor.savedContact.getLat());
		assertEquals("113.9359", editor.savedContact.getLon());
	}

	/** 经编辑页新增一个深圳的地址。 */
	static void add(AppContext app, String name, String area, String detail) {
		SonHuoDizhiEditActivity editor = newEditor(app);
		editor.cityText.setText("深圳");
		editor.nameEdit.setText(name);
		editor.phoneEdit.setText("13800138000");
		pickArea(editor, area);
		editor.detailAddressEdit.setText(detail);
		editor.findViewById(R.id.ok_btn).performClick();
		// The editor finishes only on a successful save, so the next add or list load sees this
		// address.
		StandIn.waitFor(editor::isFinishing);
	}

	static SonHuoDizhiEditActivity newEditor(AppContext app) {
		return Robolectric.buildActivity(SonHuoDizhiEditActivity.class, new Intent(app, SonHuoDizhiEditActivity.class))
				.setup().get();
	}

	/** "我的"的送货信息在有地址时打开的列表。 */
	static SonHuoXinxiGuanliActivity newList(AppContext app) {
		return Robolectric.buildActivity(SonHuoXinxiGuanliActivity.class, new Intent(app, SonHuoXinxiGuanliActivity.class))
				.setup().get();
	}

	/** 点列表的一行，打开它的编辑页（请求码 300）。 */
	static SonHuoDizhiEditActivity openRow(SonHuoXinxiGuanliActivity list, int position) {
		// Clicking the row starts the editor for a result, and the editor is built from that same
		// intent, as the list would have opened it.
		row(list, position).performClick();
		ShadowActivity.IntentForResult started = shadowOf(list).getNextStartedActivityForResult();
		assertEquals(300, started.requestCode);
		return Robolectric.buildActivity(SonHuoDizhiEditActivity.class, started.intent).setup().get();
	}

	/** 等编辑页关掉，回到列表（onActivityResult 300）。 */
	static void back(SonHuoXinxiGuanliActivity list, SonHuoDizhiEditActivity editor) {
		StandIn.waitFor(editor::isFinishing);
		// receiveResult matches the given intent against the one started for result to recover
		// request code 300. This works only because openRow built the editor from that same
		// intent.
		shadowOf(list).receiveResult(editor.getIntent(), shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
	}

	/** 在搜索框里搜 query，选第一个结果，把选区域页的结果交回编辑页。 */
	static void pickArea(SonHuoDizhiEditActivity editor, String query) {
		editor.searchAddress.setMyText(query);
		editor.findViewById(R.id.search_btn).performClick();
		ShadowActivity shadow = shadowOf(editor);
		StandIn.waitFor(() -> shadow.peekNextStartedActivityForResult() != null);
		ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
		// Pinning both the request code and the picker class makes any change in how search
		// results open fail here.
		assertEquals(111, started.requestCode);
		assertEquals(XuanZeQuyuActivity.class.getName(), started.intent.getComponent().getClassName());
		XuanZeQuyuActivity areas = Robolectric.buildActivity(XuanZeQuyuActivity.class, started.intent).setup().get();
		// The first row must be the queried place itself, and clicking it sets a result and
		// finishes the picker.
		assertEquals(query, text(row(areas, 0), R.id.name));
		row(areas, 0).performClick();
		assertTrue(areas.isFinishing());
		// The result goes back under started.intent so the editor receives it as request 111.
		shadow.receiveResult(started.intent, shadowOf(areas).getResultCode(), shadowOf(areas).getResultIntent());
	}

	static View row(Activity activity, int position) {
		// A null row fails here with a clear assertion rather than later at first use.
		View row = StandIn.shownRow((ListView) activity.findViewById(R.id.list), position);
		assertNotNull(row);
		return row;
	}
}
