/*
 * Sends the user from the cart screen to QuanbuFenleiActivity; OpenAllCategoryListenerAlt performs
 * the identical navigation.
 */
package com.ixvetor.rookie.app.ui;

import android.view.View;

import com.ixvetor.rookie.app.util.ActivityUtil;

final class OpenAllCategoryListener implements View.OnClickListener {
    final GouWuCheActivity activity;

    OpenAllCategoryListener(GouWuCheActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ActivityUtil.startActivity(activity, QuanbuFenleiActivity.class);
    }
}
