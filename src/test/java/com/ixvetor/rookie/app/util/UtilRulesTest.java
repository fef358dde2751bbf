package com.ixvetor.rookie.app.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class UtilRulesTest {
	@Test
	public void md5IsLowerHexOfThirtyTwoDigits() {
		assertEquals("e10adc3949ba59abbe56e057f20f883e", Md5Util.toMd5("123456"));
	}

	@Test
	public void moneyIsRoundedHalfUpToCents() {
		assertEquals("2.47", MoneyUtil.multiplyMoney("2.465", "1").toPlainString());
		assertEquals("0.10", MoneyUtil.multiplyMoney("0.333", "0.3").toPlainString());
	}
}
