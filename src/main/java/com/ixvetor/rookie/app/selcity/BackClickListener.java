/*
 * Closes the city selection screen when the back button is tapped. It sets no result, so the
 * caller gets Android's default canceled result.
 */
package com.ixvetor.rookie.app.selcity;

import android.view.View;

final class BackClickListener implements View.OnClickListener {

    final XuanzeChengshiActivity activity;

    BackClickListener(XuanzeChengshiActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }

}
