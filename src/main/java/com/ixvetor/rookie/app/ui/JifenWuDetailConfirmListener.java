/*
 * Confirm handler for the coupon exchange: it closes the confirm dialog, then submits the current
 * item's id with phone, account, area and server all null.
 */
package com.ixvetor.rookie.app.ui;

import android.view.View;

import com.ixvetor.rookie.app.util.MessageUtil;

final class JifenWuDetailConfirmListener implements View.OnClickListener {
    final JifenWuDetailScoreCheckTask parent;

    JifenWuDetailConfirmListener(JifenWuDetailScoreCheckTask parent) {
        this.parent = parent;
    }

    @Override
    public final void onClick(View v) {
        MessageUtil.dismissConfirmDialog();
        com.ixvetor.rookie.app.ui.JifenDuihuanWuDetailActivity.submitExchange(parent.parent.activity, parent.parent.activity.entity.getId(), null, null, null, null);
    }
}
