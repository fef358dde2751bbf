/*
 * Callback for an exchange list request that opens JifenDuihuanListActivity for the type given at
 * construction. The type selects a title. When a list is loaded, the intent also carries a flag
 * and the list itself; on an empty result only the title is sent.
 */
package com.ixvetor.rookie.app.ui;

import android.content.Intent;

import com.ixvetor.rookie.app.R;
import com.ixvetor.rookie.app.remote.ExchangeListCallback;

final class ExchangeLauncher implements ExchangeListCallback {
    private final String type;
    final JifenShangcheActivity activity;

    ExchangeLauncher(JifenShangcheActivity activity, String type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public final void onExchangeListLoaded(java.util.List exchangeInfoList) {
        Intent intent = new Intent(this.activity, JifenDuihuanListActivity.class);
        // Any type other than mobile, game or coupon falls through to the last branch, so an
        // unknown type opens the local listing. equals is called on the literal, so a null type
        // also lands there without throwing.
        if ("mobile".equals(this.type)) {
            intent.putExtra("title", "\u624b\u673a\u5145\u503c\u5151\u6362");
            intent.putExtra("flag", "mobile");
        } else if ("game".equals(this.type)) {
            intent.putExtra("title", "\u6e38\u620f\u5145\u503c\u5151\u6362");
            intent.putExtra("flag", "game");
        } else if ("coupon".equals(this.type)) {
            intent.putExtra("title", "\u4f18\u60e0\u5238\u5151\u6362");
            intent.putExtra("flag", "coupon");
        } else {
            intent.putExtra("title", "\u672c\u5730\u751f\u6d3b");
            intent.putExtra("flag", "local");
        }
        // The cast requires the callback to receive an ArrayList of Parcelable items; any other
        // List implementation would throw ClassCastException here.
        intent.putParcelableArrayListExtra("infolist", (java.util.ArrayList) exchangeInfoList);
        this.activity.startActivity(intent);
        this.activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    @Override
    public final void onEmpty() {
        // No infolist or flag extra is put in this branch, so the target activity receives neither
        // key.
        Intent intent = new Intent(this.activity, JifenDuihuanListActivity.class);
        if ("mobile".equals(this.type)) {
            intent.putExtra("title", "\u624b\u673a\u5145\u503c\u5151\u6362");
        } else if ("game".equals(this.type)) {
            intent.putExtra("title", "\u6e38\u620f\u5145\u503c\u5151\u6362");
        } else if ("coupon".equals(this.type)) {
            intent.putExtra("title", "\u4f18\u60e0\u5238\u5151\u6362");
        } else {
            intent.putExtra("title", "\u672c\u5730\u751f\u6d3b");
        }
        this.activity.startActivity(intent);
        this.activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }
}
