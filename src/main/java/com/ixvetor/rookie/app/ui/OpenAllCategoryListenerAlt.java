/*
 * Starts QuanbuFenleiActivity from GouWuCheActivity on click. It matches OpenAllCategoryListener
 * exactly, so changing the target means changing both.
 */
package com.ixvetor.rookie.app.ui;

import android.view.View;

import com.ixvetor.rookie.app.util.ActivityUtil;

final class OpenAllCategoryListenerAlt implements android.view.View.OnClickListener {
    final GouWuCheActivity activity;

    OpenAllCategoryListenerAlt(GouWuCheActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ActivityUtil.startActivity(activity, QuanbuFenleiActivity.class);
    }
}
