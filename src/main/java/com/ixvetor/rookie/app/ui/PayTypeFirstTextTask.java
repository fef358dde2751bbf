/*
 * Posted by PayTypeCallback when paying is set. On the UI thread it writes the first-pay content
 * into the right-hand text of the alipay and weixin rows, both in the activity's orange colour.
 */
package com.ixvetor.rookie.app.ui;

final class PayTypeFirstTextTask implements Runnable {
    private final String alipayContent;
    final PayTypeCallback parent;
    private final String weixinContent;

    PayTypeFirstTextTask(PayTypeCallback parent, String alipayContent, String weixinContent) {
        this.parent = parent;
        this.alipayContent = alipayContent;
        this.weixinContent = weixinContent;
    }

    @Override
    public final void run() {
        parent.activity.alipayRadio.setRightTxt(alipayContent);
        parent.activity.alipayRadio.setRightTxtColor(parent.activity.orangeColor);
        parent.activity.weixinRadio.setRightTxt(weixinContent);
        parent.activity.weixinRadio.setRightTxtColor(parent.activity.orangeColor);
    }
}
