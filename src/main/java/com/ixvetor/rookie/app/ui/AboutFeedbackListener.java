/*
 * Click handler on AboutActivity that opens YijianFankuiActivity through ActivityUtil, using the
 * stored activity as the launch context.
 */
package com.ixvetor.rookie.app.ui;

import android.view.View;

import com.ixvetor.rookie.app.util.ActivityUtil;

final class AboutFeedbackListener implements View.OnClickListener {
    final AboutActivity activity;

    AboutFeedbackListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        ActivityUtil.startActivity(this.activity, YijianFankuiActivity.class);
    }
}
