/*
 * Click handler that calls JifenShangcheActivity.loadItem with the "game" key, one of the types
 * ExchangeLauncher recognizes.
 */
package com.ixvetor.rookie.app.ui;

import android.view.View;

final class GameTabListener implements View.OnClickListener {
    final JifenShangcheActivity activity;

    GameTabListener(JifenShangcheActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        JifenShangcheActivity.loadItem(this.activity, "game");
    }
}
