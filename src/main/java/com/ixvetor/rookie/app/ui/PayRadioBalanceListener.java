/*
 * Makes balance the chosen payment option by setting all three radio pictures. The other two get
 * the plain image and balance gets the selected one, so exactly one looks checked. Only the
 * pictures change; no selection value is stored here.
 */
package com.ixvetor.rookie.app.ui;

import android.view.View;

import com.ixvetor.rookie.app.R;

final class PayRadioBalanceListener implements android.view.View.OnClickListener {
    final JieSuanZhongXinActivity activity;

    PayRadioBalanceListener(JieSuanZhongXinActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.alipayRadio.setRadioBtnPic(R.drawable.radio);
        activity.weixinRadio.setRadioBtnPic(R.drawable.radio);
        activity.balanceRadio.setRadioBtnPic(R.drawable.radio_selected);
    }
}
