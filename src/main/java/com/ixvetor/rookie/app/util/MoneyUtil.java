/*
 * Multiplies two decimal strings exactly and rounds half up to cents: "0.125" times "1" gives
 * 0.13.
 */
package com.ixvetor.rookie.app.util;

import java.math.BigDecimal;

public final class MoneyUtil {
	public static BigDecimal multiplyMoney(String price,String count){
		BigDecimal a=new BigDecimal(price);
		BigDecimal b=new BigDecimal(count);
		
		BigDecimal money=a.multiply(b);
		
		return money.setScale(2, BigDecimal.ROUND_HALF_UP);
	}
}
