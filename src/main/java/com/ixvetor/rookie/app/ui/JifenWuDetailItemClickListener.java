/*
 * Handles a tap on a server row: it dismisses serverListDialog, runs clearServerListDialog, then
 * shows the chosen item in fuValue.
 */
package com.ixvetor.rookie.app.ui;

import android.view.View;
import android.widget.AdapterView;

import java.util.List;

final class JifenWuDetailItemClickListener implements AdapterView.OnItemClickListener {

    private final JifenDuihuanWuDetailActivity activity;
    private final List items;

    JifenWuDetailItemClickListener(JifenDuihuanWuDetailActivity activity, List items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View item, int position, long id) {
        activity.serverListDialog.dismiss();
        JifenDuihuanWuDetailActivity.clearServerListDialog(activity);
        // Items are cast to CharSequence, so the list given at construction must hold text values.
        activity.fuValue.setText((CharSequence) items.get(position));
    }
}
