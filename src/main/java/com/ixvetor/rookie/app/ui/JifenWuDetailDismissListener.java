/*
 * Click handler for JifenDuihuanWuDetailActivity's server list; unlike
 * JifenWuDetailItemClickListener, it does not call clearServerListDialog.
 */
package com.ixvetor.rookie.app.ui;

import android.view.View;

final class JifenWuDetailDismissListener implements View.OnClickListener {

    private final JifenDuihuanWuDetailActivity activity;

    JifenWuDetailDismissListener(JifenDuihuanWuDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * Closes serverListDialog without changing the server text or selection.
     */
    @Override
    public final void onClick(View v) {
        activity.serverListDialog.dismiss();
    }
}
