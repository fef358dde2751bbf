package com.ixvetor.rookie.app.ui;

final class PayTypeSecondTextTask implements Runnable {
    final PayTypeCallback parent;
    private final String firstContent;
    private final String firstMoney;
    private final String secondContent;
    private final String secondMoney;

    PayTypeSecondTextTask(PayTypeCallback parent, String firstMoney, String firstContent, String secondMoney, String secondContent) {
        this.parent = parent;
        this.firstMoney = firstMoney;
        this.firstContent = firstContent;
        this.secondMoney = secondMoney;
        this.secondContent = secondContent;
    }

    @Override
    public final void run() {
        if ("0".equals(firstMoney))
        {
            parent.activity.alipayRadio.setRightTxt("");
            parent.activity.alipayRadio.setRightTxtColor(parent.activity.orangeColor);
        } else
        {
            parent.activity.alipayRadio.setRightTxt(firstContent);
            parent.activity.alipayRadio.setRightTxtColor(parent.activity.orangeColor);
        }
        if ("0".equals(secondMoney))
        {
            parent.activity.weixinRadio.setRightTxt("");
            parent.activity.weixinRadio.setRightTxtColor(parent.activity.orangeColor);
        } else
        {
            parent.activity.weixinRadio.setRightTxt(secondContent);
            parent.activity.weixinRadio.setRightTxtColor(parent.activity.orangeColor);
        }
    }
}
