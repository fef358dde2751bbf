/*
 * Checks that MoneyUtil.multiplyMoney rounds half up to two decimals, e.g. 0.333 × 0.3 = 0.0999
 * gives 0.10.
 */
package com.ixvetor.rookie.app.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class UtilRulesTest {
	@Test
	public void moneyIsRoundedHalfUpToCents() {
		assertEquals("2.47", MoneyUtil.multiplyMoney("2.465", "1").toPlainString());
		assertEquals("0.10", MoneyUtil.multiplyMoney("0.333", "0.3").toPlainString());
	}
}
