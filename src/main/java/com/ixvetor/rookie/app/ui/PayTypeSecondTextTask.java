/*
 * Posted by PayTypeCallback when paying is not set. It fills each payment row's right-hand text
 * from its normal offer, applying one rule to each row on its own.
 */
package com.ixvetor.rookie.app.ui;

final class PayTypeSecondTextTask implements Runnable {
    final PayTypeCallback parent;
    private final String alipayContent;
    private final String alipayMoney;
    private final String weixinContent;
    private final String weixinMoney;

    /**
     * Arguments come as money then content for each pay type, the order in which PayTypeCallback
     * passes them.
     */
    PayTypeSecondTextTask(PayTypeCallback parent, String alipayMoney, String alipayContent, String weixinMoney, String weixinContent) {
        this.parent = parent;
        this.alipayMoney = alipayMoney;
        this.alipayContent = alipayContent;
        this.weixinMoney = weixinMoney;
        this.weixinContent = weixinContent;
    }

    @Override
    public final void run() {
        // Only a money value of exactly "0" blanks the text; any other value, including null or
        // "0.00", shows the content. For example, money "5" shows alipayContent, while "0" shows
        // an empty string.
        if ("0".equals(alipayMoney))
        {
            parent.activity.alipayRadio.setRightTxt("");
            parent.activity.alipayRadio.setRightTxtColor(parent.activity.orangeColor);
        } else
        {
            parent.activity.alipayRadio.setRightTxt(alipayContent);
            parent.activity.alipayRadio.setRightTxtColor(parent.activity.orangeColor);
        }
        // The same rule applies to the weixin row, whatever the alipay row showed.
        if ("0".equals(weixinMoney))
        {
            parent.activity.weixinRadio.setRightTxt("");
            parent.activity.weixinRadio.setRightTxtColor(parent.activity.orangeColor);
        } else
        {
            parent.activity.weixinRadio.setRightTxt(weixinContent);
            parent.activity.weixinRadio.setRightTxtColor(parent.activity.orangeColor);
        }
    }
}
