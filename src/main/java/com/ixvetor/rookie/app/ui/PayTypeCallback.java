/*
 * Turns the loaded pay-type offer list into the text beside the payment options on the checkout
 * screen. Entries are sorted into four slots by paytype string and isfirstPay flag. The activity's
 * paying flag then picks which pair is shown. The view update is posted to the UI thread as a
 * first-text or second-text task.
 */
package com.ixvetor.rookie.app.ui;

import com.ixvetor.rookie.app.bean.PayTypeYouHuiEntity;
import com.ixvetor.rookie.app.remote.PayTypeListener;

import java.util.List;

final class PayTypeCallback implements PayTypeListener {
    final JieSuanZhongXinActivity activity;

    PayTypeCallback(JieSuanZhongXinActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoaded(List list) {
        // Slots start as fresh entities, so a pay type missing from the list still gives an object
        // to read instead of null.
        PayTypeYouHuiEntity alipayFirst = new PayTypeYouHuiEntity();
        PayTypeYouHuiEntity alipayNormal = new PayTypeYouHuiEntity();
        PayTypeYouHuiEntity weixinFirst = new PayTypeYouHuiEntity();
        PayTypeYouHuiEntity weixinNormal = new PayTypeYouHuiEntity();
        // When several entries fill the same slot, the last one in the list wins; any paytype
        // other than "Alipay" or "Weixin" is ignored.
        for (PayTypeYouHuiEntity entity : (List<PayTypeYouHuiEntity>) list)
        {
            if ("Alipay".equals(entity.getPaytype()))
            {
                if (entity.getIsfirstPay())
                    alipayFirst = entity;
                else
                    alipayNormal = entity;
            } else
            if ("Weixin".equals(entity.getPaytype()))
            {
                if (entity.getIsfirstPay())
                    weixinFirst = entity;
                else
                    weixinNormal = entity;
            }
        }
        // When paying is true, only the first-pay content is passed. Otherwise the normal entries'
        // money is passed too, so the task can blank zero offers.
        if (activity.paying)
        {
            String alipayContent = alipayFirst.getContent();
            String weixinContent = weixinFirst.getContent();
            activity.runOnUiThread(new PayTypeFirstTextTask(this, alipayContent, weixinContent));
        } else
        {
            String alipayContent = alipayNormal.getContent();
            String alipayMoney = alipayNormal.getMoney();
            String weixinContent = weixinNormal.getContent();
            String weixinMoney = weixinNormal.getMoney();
            activity.runOnUiThread(new PayTypeSecondTextTask(this, alipayMoney, alipayContent, weixinMoney, weixinContent));
        }
    }
}
