package com.ixvetor.rookie.app.util;

import java.math.BigDecimal;

public final class MoneyUtil {
	public static BigDecimal multiplyMoney(String amount,String exchangerate){
		BigDecimal a=new BigDecimal(amount);
		BigDecimal b=new BigDecimal(exchangerate);
		
		BigDecimal money=a.multiply(b);
		
		BigDecimal c=money.setScale(2, BigDecimal.ROUND_HALF_UP);
		
		return c;
	}
}
