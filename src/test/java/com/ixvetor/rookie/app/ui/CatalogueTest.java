/*
 * Robolectric tests that walk the catalogue as a user would, from the main screen (SecondActivity)
 * into the category page, product pages, reviews, the cart, the share panel and buy-now, checking
 * each screen against the catalogue StandInServer serves. Every test starts from
 * StandIn.startFresh(), then reaches screens through the helpers at the bottom, which build each
 * next activity from the intent the previous one started. The fields main and app are filled by
 * main() and read by later steps; JUnit makes a new instance per test, so both start null each
 * time. Row lookups only see laid-out rows, so tests scroll with setSelection before looking
 * further down.
 */
package com.ixvetor.rookie.app.ui;

import static com.ixvetor.rookie.app.StandIn.next;
import static com.ixvetor.rookie.app.StandIn.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.ixvetor.rookie.app.AppContext;
import com.ixvetor.rookie.app.R;
import com.ixvetor.rookie.app.StandIn;
import com.ixvetor.rookie.app.adapter.PinjiaListAdapter;
import com.ixvetor.rookie.app.bean.HotFoodEntity;
import com.ixvetor.rookie.app.bean.OrderEntity;
import com.ixvetor.rookie.app.bean.PinjiaNeirongEntity;
import com.ixvetor.rookie.app.bean.ProductList;
import com.ixvetor.rookie.app.sharesdk.theme.classic.ShareThemeActivity;
import com.ixvetor.rookie.app.widget.WidgetListItem;
import com.ixvetor.rookie.app.widget.XListView;
import com.ixvetor.rookie.server.StandInServer;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * 全部分类、商品页、评价、加入购物车、分享、立即购买，以及休息时的提示（任务 5）：都从主界面用户点的控件走起，对着替身后台的商品目录。
 * 目录（seed.json）：招牌套餐 烧鹅饭 22.00、牛柳饭 21.00、咖喱鸡饭、叉烧双拼饭（库存 0）；饮料 柠檬茶 6.00、可乐 3.50…
 */
@RunWith(RobolectricTestRunner.class)
public class CatalogueTest {
	/**
	 * Built lazily by categoriesController() or set by a test; later steps read its bottom-bar
	 * badge and banner pager, so it must be the screen the pages were opened from.
	 */
	private SecondActivity main;
	/**
	 * Assigned only inside main(), so a test reading the cart through app must first have built
	 * the main screen, directly or through categories().
	 */
	private AppContext app;

	@Before
	public void setUp() {
		// The returned instance is not kept here; app is taken from the main screen's application
		// instead.
		StandIn.startFresh();
	}

	// ---------------------------------------------------------------- 9. 全部分类

	@Test
	public void allCategoriesFromTheBottomBar() {
		QuanbuFenleiActivity q = categories();
		ListView types = q.findViewById(R.id.type_list);
		// texts() reads only laid-out rows, so this also checks that all five categories fit on
		// screen in this order.
		assertEquals(List.of("招牌套餐", "精品小炒", "汤品", "饮料", "生活服务"), texts(types, R.id.title));
		// row() matches by title prefix, so the full title with its size finds the row too.
		assertEquals("￥22.00", ((TextView) row(q, "招牌烧鹅饭 大份").findViewById(R.id.price)).getText().toString());
		// 点左边的"饮料"，右边换成饮料
		typeRow(q, "饮料").performClick();
		// The condition is true at once, so this waits for no particular state; the product list
		// is read straight after.
		StandIn.waitFor(() -> true);
		assertEquals(List.of("柠檬茶 500ml", "可乐 330ml"), texts(q.previewList, R.id.title));
		// 下拉刷新：重新 getlist，仍停在饮料
		List before = q.categories;
		StandIn.pull(q.previewList);
		StandIn.waitFor(() -> q.categories != before);
		assertEquals(List.of("柠檬茶 500ml", "可乐 330ml"), texts(q.previewList, R.id.title));
		// 营业中："选好了"打开购物车
		TextView ok = q.findViewById(R.id.ok_btn);
		assertEquals("选好了", ok.getText().toString());
		ok.performClick();
		// While open, the click must lead to the cart page.
		next(q, GouWuCheActivity.class);
	}

	/** 上次取到的分类是空的（存下的缓存没有分类）：分类页照常打开，等后台的答复 */
	@Test
	public void anEmptyCachedCategoryListLeavesTheCategoriesToTheNetwork() {
		// Caches a successful reply whose data array is empty before the page opens. Had that
		// empty list been taken as the answer, categories() would stop waiting at once and the
		// size would be 0; 5 shows the network reply replaced it.
		RuntimeEnvironment.getApplication().getSharedPreferences("yulanInfo", 0).edit()
				.putString("info", "{\"code\":\"200\",\"info\":\"获取成功\",\"data\":[]}").commit();
		QuanbuFenleiActivity q = categories();
		assertEquals(5, q.categories.size());
	}

	/** 规则：没有详情图的商品（imagess 为空数组）照样列出，后面的商品也不丢；评分是整数时照样给星 */
	@Test
	public void productsWithoutDetailPicturesAndWholeScoresAreKept() {
		// One product with an empty images string, an empty imagess array and a whole-number score
		// of 5.
		String noPicture = "{\"id\":\"1\",\"name\":\"甲\",\"unit\":\"份\",\"defaultprice\":\"2\",\"saleprice\":\"1\","
				+ "\"content\":\"\",\"images\":\"\",\"score\":\"5\",\"stock\":\"3\",\"scorenum\":\"0\",\"size\":\"\","
				+ "\"clsid\":\"1\",\"imagess\":\"[]\"}";
		// The replace swaps id 1 and name 甲 for id 2 and name 乙, giving two otherwise identical
		// products; a parse that stopped at the first picture-less entry would give a size of 1.
		String products = "[" + noPicture + "," + noPicture.replace("\"1\",\"name\":\"甲", "\"2\",\"name\":\"乙") + "]";
		ProductList category = new ProductList();
		category.parseProducts(products);
		assertEquals(2, category.getProducts().size());
		// With no detail pictures the URL is an empty string, not null.
		assertEquals("", ((OrderEntity) category.getProducts().get(0)).getDetailPicUrl());
		HotFoodEntity hot = new HotFoodEntity();
		hot.setOrderList(products);
		assertEquals(2, hot.getOrderList().size());

		PinjiaNeirongEntity reviews = new PinjiaNeirongEntity();
		// A whole-number score of 4: the fourth star must be lit and the fifth must not.
		reviews.setPinjiaList("[{\"id\":\"138****0009\",\"score\":\"4\",\"content\":\"好\",\"time\":\"2025-11-02 12:20:00\"}]");
		PinjiaListAdapter adapter = new PinjiaListAdapter(RuntimeEnvironment.getApplication());
		adapter.setNeirong(reviews);
		// A null convertView makes the adapter build a fresh row; the FrameLayout only serves as
		// its parent.
		View row = adapter.getView(0, null, new android.widget.FrameLayout(RuntimeEnvironment.getApplication()));
		assertEquals("138****0009", text(row, R.id.pingjia_ren));
		// Robolectric records which resource each drawable came from; star four must come from
		// R.drawable.pingjia and star five from anything else.
		assertEquals(R.drawable.pingjia, shadowOf(((ImageView) row.findViewById(R.id.fourth_star)).getDrawable()).getCreatedFromResId());
		assertTrue(R.drawable.pingjia != shadowOf(((ImageView) row.findViewById(R.id.five_star)).getDrawable()).getCreatedFromResId());
	}

	@Test
	public void homeShortcutAndHotGroupArrowsOpenTheCategories() {
		// Also fills app for this test.
		main = main();
		main.findViewById(R.id.type1).performClick();
		next(main, QuanbuFenleiActivity.class);
		// 热销组"饮料"的箭头：打开全部分类并选中饮料
		XListView home = main.findViewById(R.id.listView);
		// Scroll near the end so the drinks hot-sale group is laid out; only laid-out children are
		// searched below.
		home.setSelection(home.getAdapter().getCount() - 2);
		StandIn.waitFor(() -> true);
		View group = null;
		// Keeps the last child whose type_title reads 饮料; if none is laid out, group stays null
		// and the click below throws, failing the test.
		for (int i = 0; i < home.getChildCount(); i++) {
			TextView title = home.getChildAt(i).findViewById(R.id.type_title);
			if (title != null && "饮料".contentEquals(title.getText())) {
				group = home.getChildAt(i);
			}
		}
		group.findViewById(R.id.arrow_pic).performClick();
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals("饮料", intent.getStringExtra("nowSelType"));
		// Built directly from the arrow's intent so the page sees the nowSelType preselection it
		// carries.
		QuanbuFenleiActivity q = Robolectric.buildActivity(QuanbuFenleiActivity.class, intent).setup().get();
		StandIn.waitFor(() -> q.categories != null);
		assertEquals(List.of("柠檬茶 500ml", "可乐 330ml"), texts(q.previewList, R.id.title));
		TextView selected = typeRow(q, "饮料").findViewById(R.id.title);
		// The preselected category is marked by orange title text.
		assertEquals(q.getResources().getColor(R.color.orange), selected.getCurrentTextColor());
	}

	@Test
	public void closedShopShowsItsNoticeOnTheCartButtonsAndTheProductPage() {
		// Set before the main screen is built so the closed state is in place when it loads; the
		// finally block reopens the shop even when an assertion fails, so later tests see it open.
		StandInServer.setOpen(false);
		try {
			main = main();
			// app.enabled turning false shows the closed state has reached the app.
			StandIn.waitFor(() -> !app.enabled);
			QuanbuFenleiActivity q = categories();
			TextView ok = q.findViewById(R.id.ok_btn);
			assertEquals("休息中", ok.getText().toString());
			ok.performClick();
			// While closed, neither the done button nor the cart picture starts an activity; each
			// only shows a toast.
			assertNull(shadowOf(q).getNextStartedActivity());
			assertEquals("暂停服务", ShadowToast.getTextOfLatestToast());
			// Cleared so the next check sees a toast raised by the cart picture, not the one left
			// by the button.
			ShadowToast.reset();
			q.findViewById(R.id.shop_pic).performClick();
			assertNull(shadowOf(q).getNextStartedActivity());
			assertEquals("暂停服务", ShadowToast.getTextOfLatestToast());
			// 商品有货也不能买：购买栏换成"暂停营业"
			HotFoodBuyActivity h = product(q, "招牌烧鹅饭").get();
			assertEquals(View.GONE, h.findViewById(R.id.bottom_lay).getVisibility());
			assertEquals(View.VISIBLE, h.findViewById(R.id.nostock_lay).getVisibility());
			assertEquals("暂停营业", text(h, R.id.nosel_text));
		} finally {
			StandInServer.setOpen(true);
		}
	}

	// ---------------------------------------------------------------- 11. 商品页

	@Test
	public void productPageShowsTheProductAndOpensItsDetailPage() {
		HotFoodBuyActivity h = product(categories(), "招牌烧鹅饭").get();
		assertEquals("招牌烧鹅饭 大份", text(h, R.id.foodname));
		assertEquals("￥22.00", text(h, R.id.foodprice));
		assertEquals(View.VISIBLE, h.findViewById(R.id.bottom_lay).getVisibility());
		assertEquals(View.GONE, h.findViewById(R.id.nostock_lay).getVisibility());
		// 大图是商品的详情图（替身按名字生成 640x400）
		StandIn.waitFor(() -> ((ImageView) h.findViewById(R.id.pic)).getDrawable() instanceof BitmapDrawable
				&& ((BitmapDrawable) ((ImageView) h.findViewById(R.id.pic)).getDrawable()).getBitmap().getWidth() == 640);
		// 详情页的地址来自 getcontent
		StandIn.waitFor(() -> h.order.getShowurl() != null);
		h.findViewById(R.id.food_detail).performClick();
		Intent detail = next(h, LoadUrlActivity.class);
		// The detail page gets the short product name as its title.
		assertEquals("招牌烧鹅饭", detail.getStringExtra("title"));
		assertEquals("http://www.shop.example/apphtml/goods-1001.html", detail.getStringExtra("url"));
	}

	// ---------------------------------------------------------------- 12. 评价

	@Test
	public void reviewsOpenFromTheProductPage() {
		QuanbuFenleiActivity q = categories();
		HotFoodBuyActivity h = product(q, "招牌烧鹅饭").get();
		h.findViewById(R.id.food_pingjia).performClick();
		Intent intent = shadowOf(h).getNextStartedActivity();
		// The reviews page is keyed by product id, passed in the id extra.
		assertEquals("1001", intent.getStringExtra("id"));
		PingjiaInfoActivity p = Robolectric.buildActivity(PingjiaInfoActivity.class, intent).setup().get();
		StandIn.waitFor(() -> p.listView.getChildCount() > 0);
		// 商品页上的评价数即列表的条数（别的测试可能又加了评价）
		assertEquals(((WidgetListItem) h.findViewById(R.id.food_pingjia)).getMiddleText(), "" + p.listView.getAdapter().getCount());
		List<String> shown = new ArrayList<String>();
		for (int i = 0; i < p.listView.getAdapter().getCount(); i++) {
			// Every adapter position is rendered afresh through getView, so rows scrolled off
			// screen are searched too.
			shown.addAll(StandIn.texts(p.listView.getAdapter().getView(i, null, p.listView)));
		}
		assertTrue(shown.toString(), shown.containsAll(List.of("138****0001", "2025-11-02 12:20:00", "烧鹅很香，分量足", "送得挺快")));
		// 没有评价的商品（售罄的，谁也买不了）：只提示
		q.previewList.setSelection(4);
		StandIn.waitFor(() -> true);
		HotFoodBuyActivity none = product(q, "叉烧双拼饭").get();
		// A product with no reviews shows 暂无, and its review entry only toasts, starting nothing.
		assertEquals("暂无", ((WidgetListItem) none.findViewById(R.id.food_pingjia)).getMiddleText());
		none.findViewById(R.id.food_pingjia).performClick();
		assertNull(shadowOf(none).getNextStartedActivity());
		assertEquals("当前产品暂无评价", ShadowToast.getTextOfLatestToast());
	}

	// ---------------------------------------------------------------- 13. 加入购物车

	@Test
	public void addToCartFromTheListFliesToTheCartAndUpdatesTheBars() {
		QuanbuFenleiActivity q = categories();
		// Two clicks on the same product plus one cola: count 3, total 22.00 + 22.00 + 3.50 =
		// 47.50.
		row(q, "招牌烧鹅饭").findViewById(R.id.dinggou).performClick();
		row(q, "招牌烧鹅饭").findViewById(R.id.dinggou).performClick();
		typeRow(q, "饮料").performClick();
		StandIn.waitFor(() -> true);
		row(q, "可乐").findViewById(R.id.dinggou).performClick();
		// 飞入动画结束后：数量、合计，主界面底栏的角标
		TextView count = q.findViewById(R.id.shop_count);
		// The bars are read after the fly-in animation, so poll until the count shows 3.
		StandIn.waitFor(() -> "3".contentEquals(count.getText()));
		assertEquals("￥47.50", text(q, R.id.total_price));
		assertEquals(View.VISIBLE, q.findViewById(R.id.shop_piclay).getVisibility());
		assertEquals(View.GONE, q.findViewById(R.id.tv_emptyshop_str).getVisibility());
		// The main screen's badge shows the same count, and the two identical items merge into one
		// cart entry.
		assertEquals("3", text(main, R.id.shop_count));
		// 同一商品合为一项
		assertEquals(2, app.getCartList().size());
	}

	@Test
	public void addToCartFromTheProductPageAddsTheStepperCount() {
		// Beef rice at 21.00; the stepper starts at 1, so two + clicks make 3, adding 3 × 21.00 =
		// 63.00.
		ActivityController<HotFoodBuyActivity> hc = product(categories(), "黑椒牛柳饭");
		HotFoodBuyActivity h = hc.get();
		h.countAddCut.findViewById(R.id.add_count).performClick();
		h.countAddCut.findViewById(R.id.add_count).performClick();
		h.findViewById(R.id.add_toshop).performClick();
		// After adding, the stepper goes back to 1.
		assertEquals("1", h.countAddCut.getCount());
		TextView badge = h.findViewById(R.id.shop_count);
		StandIn.waitFor(() -> h.findViewById(R.id.shop_count_lay).getVisibility() == View.VISIBLE);
		assertEquals("3", badge.getText().toString());
		// getCartTotal()'s string form has two decimals and no currency sign.
		assertEquals("63.00", app.getCartTotal().toString());
		// A non-empty cart lets the cart picture open the cart page.
		h.findViewById(R.id.shop_pic).performClick();
		next(h, GouWuCheActivity.class);
	}

	// ---------------------------------------------------------------- 14. 分享

	@Test
	public void shareAProductAndAPromotion() {
		// Also builds main, which the promotion half below relies on.
		QuanbuFenleiActivity q = categories();
		HotFoodBuyActivity h = product(q, "招牌烧鹅饭").get();
		h.findViewById(R.id.ok_btn).performClick();
		// The share panel is its own activity, built from the intent the share button started.
		ShareThemeActivity panel = Robolectric.buildActivity(ShareThemeActivity.class, shadowOf(h).getNextStartedActivity())
				.setup().get();
		List<String> shown = StandIn.texts(panel.getWindow().getDecorView());
		assertTrue(shown.toString(), shown.containsAll(List.of("招牌烧鹅饭", "http://www.shop.example/apphtml/alldownload.html", "微信好友")));
		// The image passed is the product's small 200x200 picture, not its detail picture.
		assertEquals("http://www.shop.example/images/goods-1001_200x200.png",
				panel.getIntent().getStringExtra(ShareThemeActivity.KEY_IMAGE_URL));
		// 商品的小图由图片加载器取来显示（面板没有占位图）
		ImageView picture = (ImageView) StandIn.find(panel.getWindow().getDecorView(), NetworkImageView.class::isInstance);
		StandIn.waitFor(() -> picture.getDrawable() instanceof BitmapDrawable);
		// 选一个平台，面板滑出后关闭
		StandIn.find(panel.getWindow().getDecorView(),
				v -> v instanceof TextView && "微信好友".contentEquals(((TextView) v).getText())).performClick();
		// Choosing a platform slides the panel out and then finishes it, so poll for the finish.
		StandIn.waitFor(panel::isFinishing);

		// 活动：首页横幅 → 活动详情 → 分享
		View banner = null;
		ViewGroup pager = main.findViewById(R.id.myvp);
		StandIn.waitFor(() -> pager.getChildCount() > 0);
		// Takes the first pager child with a click listener; if none has one, banner stays null
		// and the click throws.
		for (int i = 0; banner == null && i < pager.getChildCount(); i++) {
			banner = pager.getChildAt(i).hasOnClickListeners() ? pager.getChildAt(i) : null;
		}
		banner.performClick();
		HuoDongDetailActivity detail = Robolectric.buildActivity(HuoDongDetailActivity.class,
				shadowOf(main).getNextStartedActivity()).setup().get();
		detail.findViewById(R.id.ok_btn).performClick();
		Intent share = shadowOf(detail).getNextStartedActivity();
		ShareThemeActivity promo = Robolectric.buildActivity(ShareThemeActivity.class, share).setup().get();
		// The promotion's text and image both come from the detail page's adv record.
		assertTrue(StandIn.texts(promo.getWindow().getDecorView()).contains(detail.adv.getContents()));
		assertEquals(detail.adv.getImagesurl(), share.getStringExtra(ShareThemeActivity.KEY_IMAGE_URL));
	}

	// ---------------------------------------------------------------- 15. 立即购买

	@Test
	public void buyNowOpensTheCartWithJustThatItemAndKeepsTheCartForLater() {
		QuanbuFenleiActivity q = categories();
		// One curry rice goes into the cart first; buy-now must set it aside.
		row(q, "咖喱鸡饭").findViewById(R.id.dinggou).performClick();
		ActivityController<HotFoodBuyActivity> hc = product(q, "招牌烧鹅饭");
		HotFoodBuyActivity h = hc.get();
		// Stepper 1 → 2 for the roast-goose product.
		h.countAddCut.findViewById(R.id.add_count).performClick();
		TextView buyNow = h.findViewById(R.id.goto_buy);
		assertEquals("立即购买", buyNow.getText().toString());
		buyNow.performClick();
		Intent intent = next(h, GouWuCheActivity.class);
		ActivityController<GouWuCheActivity> cart = Robolectric.buildActivity(GouWuCheActivity.class, intent).setup();
		// The cart page lists only the bought item, and the cart count is 2, the stepper quantity.
		assertEquals(List.of("招牌烧鹅饭"), texts(cart.get().cartList, R.id.name));
		assertEquals(2, app.getCartCount());
		// 从购物车返回：原来的购物车回来
		hc.pause();
		cart.pause().stop().destroy();
		hc.resume();
		assertEquals(1, app.getCartCount());
		// Fully qualified cast because CartItemEntity is not imported.
		assertEquals("咖喱鸡饭", ((com.ixvetor.rookie.app.bean.CartItemEntity) app.getCartList().get(0)).getOrder().getName());
	}

	// ---------------------------------------------------------------- 规则：库存与售罄，加入后的数量与合计

	@Test
	public void stockDecidesSoldOutOnTheListAndTheProductPage() {
		QuanbuFenleiActivity q = categories();
		// Position 4 brings the sold-out item into the laid-out rows.
		q.previewList.setSelection(4);
		StandIn.waitFor(() -> true);
		View soldOut = row(q, "叉烧双拼饭");
		// Stock 0 hides the order button and shows the sold-out text; an in-stock item keeps its
		// button.
		assertEquals(View.GONE, soldOut.findViewById(R.id.dinggou).getVisibility());
		assertEquals(View.VISIBLE, soldOut.findViewById(R.id.nostock_txt).getVisibility());
		assertEquals(View.VISIBLE, row(q, "咖喱鸡饭").findViewById(R.id.dinggou).getVisibility());
		HotFoodBuyActivity h = product(q, "叉烧双拼饭").get();
		assertEquals(View.GONE, h.findViewById(R.id.bottom_lay).getVisibility());
		// For stock 0 the notice bar reads 产品已售罄.
		assertEquals("产品已售罄", text(h, R.id.nosel_text));
		// “立即购买”随购买栏藏起
		assertFalse(h.findViewById(R.id.goto_buy).isShown());
		// 空购物车的购物车图标只提示
		h.findViewById(R.id.shop_pic).performClick();
		// The cart is still empty here, so the cart picture toasts instead of opening the cart.
		assertNull(shadowOf(h).getNextStartedActivity());
		assertEquals("购物车暂无商品", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void categoryBottomBarFollowsTheCartWhenComingBack() {
		// Kept as a controller so the page can be paused and resumed around the product page.
		ActivityController<QuanbuFenleiActivity> qc = categoriesController();
		QuanbuFenleiActivity q = qc.get();
		// 空购物车：角标和合计隐藏，显示空提示
		assertEquals(View.GONE, q.findViewById(R.id.shop_piclay).getVisibility());
		assertEquals(View.GONE, q.findViewById(R.id.total_price).getVisibility());
		assertEquals(View.VISIBLE, q.findViewById(R.id.tv_emptyshop_str).getVisibility());
		// 在商品页加 1 份，回到分类页：数量与合计跟着变
		qc.pause();
		ActivityController<HotFoodBuyActivity> hc = product(q, "招牌烧鹅饭");
		hc.get().findViewById(R.id.add_toshop).performClick();
		hc.pause();
		qc.resume();
		// One roast goose: count 1, total ￥22.00.
		assertEquals("1", text(q, R.id.shop_count));
		assertEquals("￥22.00", text(q, R.id.total_price));
		assertEquals(View.VISIBLE, q.findViewById(R.id.shop_piclay).getVisibility());
	}

	// ---------------------------------------------------------------- 助手

	/** 主界面，首页的列表已由替身后台填好。 */
	private SecondActivity main() {
		// Builds the main screen, keeps its application in app, and waits until the home list
		// adapter has more than 4 entries.
		SecondActivity activity = Robolectric.buildActivity(SecondActivity.class).setup().get();
		app = (AppContext) activity.getApplication();
		XListView home = activity.findViewById(R.id.listView);
		StandIn.waitFor(() -> home.getAdapter() != null && home.getAdapter().getCount() > 4);
		return activity;
	}

	private ActivityController<QuanbuFenleiActivity> categoriesController() {
		// Reused within a test so every page opens from the same main screen.
		if (main == null) {
			main = main();
		}
		// yulan_lay is the bottom-bar entry; the categories page is built from the intent it
		// started.
		main.findViewById(R.id.yulan_lay).performClick();
		ActivityController<QuanbuFenleiActivity> qc = Robolectric.buildActivity(QuanbuFenleiActivity.class,
				shadowOf(main).getNextStartedActivity()).setup();
		// categories stays null until the list arrives; returning earlier would leave tests
		// reading empty lists.
		StandIn.waitFor(() -> qc.get().categories != null);
		return qc;
	}

	/** 底栏"全部分类"打开的分类页，商品已载入。 */
	private QuanbuFenleiActivity categories() {
		return categoriesController().get();
	}

	/** 点分类页商品的图片打开商品页。 */
	private static ActivityController<HotFoodBuyActivity> product(QuanbuFenleiActivity q, String name) {
		// Clicking the product picture starts the product page; its controller is returned already
		// set up.
		row(q, name).findViewById(R.id.order_pic).performClick();
		return Robolectric.buildActivity(HotFoodBuyActivity.class, shadowOf(q).getNextStartedActivity()).setup();
	}

	/**
	 * Returns the first laid-out row whose title starts with name, so a short name matches a title
	 * with a size suffix; rows off screen are not found, and the error lists the visible titles.
	 */
	private static View row(QuanbuFenleiActivity q, String name) {
		for (int i = 0; i < q.previewList.getChildCount(); i++) {
			TextView title = q.previewList.getChildAt(i).findViewById(R.id.title);
			if (title != null && title.getText().toString().startsWith(name)) {
				return q.previewList.getChildAt(i);
			}
		}
		throw new AssertionError("no row " + name + " in " + texts(q.previewList, R.id.title));
	}

	/**
	 * Exact title match, among laid-out category rows only.
	 */
	private static View typeRow(QuanbuFenleiActivity q, String name) {
		ListView types = q.findViewById(R.id.type_list);
		for (int i = 0; i < types.getChildCount(); i++) {
			TextView title = types.getChildAt(i).findViewById(R.id.title);
			if (title != null && name.contentEquals(title.getText())) {
				return types.getChildAt(i);
			}
		}
		throw new AssertionError("no category " + name);
	}

	/** 列表可见各行里某个 id 的文字。 */
	private static List<String> texts(ListView list, int id) {
		List<String> out = new ArrayList<String>();
		for (int i = 0; i < list.getChildCount(); i++) {
			TextView t = list.getChildAt(i).findViewById(id);
			if (t != null) {
				out.add(t.getText().toString());
			}
		}
		return out;
	}
}
