/*
 * Checks the cart rules kept by AppContext, on the application object Robolectric creates for the
 * test. It covers where added items land and how they merge, how lowering the discount-eligible
 * amount removes compound entries, how the total, eligible total and coupon deductions relate, and
 * how checked orders feed sumDiscountFor. Products and compounds come from the product and
 * compound helpers. cartIds reads ids back in cart order, and assertMoney compares amounts by
 * value.
 */
package com.ixvetor.rookie.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixvetor.rookie.app.bean.CartItemEntity;
import com.ixvetor.rookie.app.bean.CompoundEntity;
import com.ixvetor.rookie.app.bean.CompoundItem;
import com.ixvetor.rookie.app.bean.OrderEntity;
import com.ixvetor.rookie.app.bean.YouHuiQuanEntity;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * 购物车规则：加入、减少与移除、合计、优惠券、结算选中项。应用对象为清单中的 AppContext。
 */
@RunWith(RobolectricTestRunner.class)
public class AppContextCartTest {
	private AppContext app;

	@Before
	public void setUp() {
		app = (AppContext) RuntimeEnvironment.getApplication();
	}

	@Test
	public void addMergesTheSameProductAndKeepsCompoundsBehindSingles() {
		// rice is added twice through the same object, so the second add is expected to raise its
		// count instead of adding a row.
		OrderEntity rice = product("1", "12.50");
		app.addCartOrder(compound("9", "20", "0"), 1);
		app.addCartOrder(rice, 2);
		app.addCartOrder(product("2", "3"), 1);
		app.addCartOrder(rice, 1);
		// 单品加到最前，套餐排在最后；同一商品只加数量
		assertEquals(Arrays.asList("2", "1", "9"), cartIds());
		// The count sums quantities: compound 1, rice 2+1 and product 2 once give 5.
		assertEquals(5, app.getCartCount());
		// 同 id 的单品与套餐是两项
		app.addCartOrder(product("9", "4"), 1);
		assertEquals(Arrays.asList("9", "2", "1", "9"), cartIds());
	}

	@Test
	public void removeDropsEveryCompoundWhoseThresholdIsNoLongerReached() {
		OrderEntity rice = product("1", "10");
		// Rice contributes 2 × 10 = 20 to the eligible amount. The compounds add nothing, since
		// needAddJiner is false.
		app.addCartOrder(rice, 2);
		app.addCartOrder(compound("7", "5", "10"), 1);
		app.addCartOrder(compound("8", "5", "15"), 1);
		// Two neighbouring compounds share the 15 threshold, so the test sees both of them go, not
		// just the first.
		app.addCartOrder(compound("9", "5", "15"), 1);
		// 参与优惠的金额由 20 降到 10：门槛 15 的两个相邻套餐都移除，门槛 10 的留下
		app.removeCartOrder(rice, 1);
		assertEquals(Arrays.asList("1", "7"), cartIds());
		// The remaining count is rice 1 plus compound 7 1. A threshold of 10 is still met by an
		// eligible amount of exactly 10.
		assertEquals(2, app.getCartCount());
		// 最后一个单品移除后购物车清空
		app.removeCartOrder(rice, 1);
		// With no rice the eligible amount is 0, below compound 7's threshold of 10, so it goes
		// too.
		assertTrue(app.getCartList().isEmpty());
	}

	@Test
	public void totalsLeaveOutCompoundsThatDoNotJoinTheOffer() {
		app.addCartOrder(product("1", "12.50"), 2);
		app.addCartOrder(compound("9", "8", "0"), 1);
		// 12.50 × 2 + 8 = 33 in all, of which only the 25 from the single product is eligible.
		assertMoney("33", app.getCartTotal());
		assertMoney("25", app.getEligibleTotal());
		// 无优惠券、无支付方式优惠时应付即合计
		assertMoney("33", app.getTotalPayable());
		assertMoney("33", app.getTotalAfterCoupon());
	}

	@Test
	public void couponIsTakenOffTheTotalDownToZeroUntilReset() {
		app.addCartOrder(product("1", "12.50"), 2);
		YouHuiQuanEntity coupon = new YouHuiQuanEntity();
		coupon.setId("c1");
		coupon.setMoney("5");
		app.setCoupon(coupon);
		assertEquals("1", app.getCouponFlag());
		assertMoney("20", app.getTotalPayable());
		assertMoney("20", app.getTotalAfterCoupon());
		// The coupon object is changed after setCoupon, and the expected results follow the new
		// amount. So the totals are expected to read the coupon's money on every call.
		coupon.setMoney("30");
		// 25 − 30 is expected to stop at 0 rather than go negative.
		assertMoney("0", app.getTotalPayable());
		assertMoney("0", app.getTotalAfterCoupon());
		app.resetCoupon();
		assertEquals("0", app.getCouponFlag());
		// After resetCoupon nothing is deducted, so the payable amount is back to the full 25.
		assertMoney("25", app.getTotalPayable());
	}

	@Test
	public void checkedOrdersCountPerProductAndFeedTheOfferCount() {
		CompoundEntity offer = new CompoundEntity();
		offer.setId("7");
		offer.setMax_num("5");
		offer.setMin_amount("0");
		offer.setCompoundList("[{\"id\":\"1\",\"name\":\"A\",\"defaultprice\":\"3\",\"saleprice\":\"3\"},"
				+ "{\"id\":\"3\",\"name\":\"C\",\"defaultprice\":\"5\",\"saleprice\":\"5\"}]");
		CompoundItem itemA = (CompoundItem) offer.getCompoundList().get(0);
		CompoundItem itemC = (CompoundItem) offer.getCompoundList().get(1);
		// 选中的商品属于这项优惠
		OrderEntity a = product("1", "3");
		// Both products carry the offer's id. Product 1 matches itemA's id; product 2 matches
		// neither item.
		a.setYouhuiTypeId(offer.getId());
		OrderEntity b = product("2", "4");
		b.setYouhuiTypeId(offer.getId());
		app.addCheckedOrder(a);
		app.addCheckedOrder(a);
		app.addCheckedOrder(b);
		// 同一优惠下其他选中商品的数量，不含本商品
		assertEquals(1, app.sumDiscountFor(itemA));
		assertEquals(3, app.sumDiscountFor(itemC));
		app.removeCheckedOrder(a);
		// removeCheckedOrder takes back one unit: a drops from 2 to 1, leaving 1 + 1 = 2.
		assertEquals(2, app.sumDiscountFor(itemC));
		app.removeCheckedOrder(b);
		// Only a remains, and itemA excludes its own product, hence 0.
		assertEquals(0, app.sumDiscountFor(itemA));
		// 清空购物车同时清空选中项
		app.clearCart();
		assertEquals(0, app.sumDiscountFor(itemC));
	}

	private List<String> cartIds() {
		List<String> ids = new ArrayList<String>();
		for (Object item : app.getCartList()) {
			ids.add(((CartItemEntity) item).getId());
		}
		return ids;
	}

	private static OrderEntity product(String id, String price) {
		OrderEntity order = new OrderEntity();
		order.setId(id);
		order.setSaleprice(price);
		return order;
	}

	/** 套餐：不计入参与优惠的金额，minMoney 为其优惠门槛 */
	private static OrderEntity compound(String id, String price, String minMoney) {
		OrderEntity order = product(id, price);
		order.setIs_compound(true);
		order.setNeedAddJiner(false);
		order.setYouhuiMinMoney(minMoney);
		return order;
	}

	private static void assertMoney(String expected, BigDecimal actual) {
		// compareTo ignores scale, so "33" matches 33.00. The message shows both values when they
		// differ.
		assertEquals(expected + " != " + actual, 0, new BigDecimal(expected).compareTo(actual));
	}
}
