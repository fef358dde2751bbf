/*
 * Click handler on JifenShangcheActivity that opens JifenMingxiActivity through ActivityUtil, with
 * no check of service state first.
 */
package com.ixvetor.rookie.app.ui;

import android.view.View;

import com.ixvetor.rookie.app.util.ActivityUtil;

final class MingxiOpenListener implements View.OnClickListener {
    final JifenShangcheActivity activity;

    MingxiOpenListener(JifenShangcheActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        ActivityUtil.startActivity(this.activity, JifenMingxiActivity.class);
    }
}
