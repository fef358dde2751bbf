/*
 * Opens ZhifuChonggongTiShiActivity from the parent listener's activity and finishes that
 * activity. overridePendingTransition is called after both startActivity and finish, the point at
 * which Android applies it to this switch.
 */
package com.ixvetor.rookie.app.ui;

import android.content.Intent;

import com.ixvetor.rookie.app.R;

final class CheckoutNoticeOpenTask implements Runnable {
    final CheckoutStateListener parent;

    CheckoutNoticeOpenTask(CheckoutStateListener parent) {
        this.parent = parent;
    }

    /**
     * 打开支付结果提示，关闭结算中心；must run on the UI thread.
     */
    @Override
    public final void run() {
        Intent intent = new Intent(parent.activity, ZhifuChonggongTiShiActivity.class);
        parent.activity.startActivity(intent);
        parent.activity.finish();
        parent.activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }
}
