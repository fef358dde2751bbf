/*
 * Handles a tap on a game area row: it closes the list dialog, then shows and stores the chosen
 * GameAreaEntity.
 */
package com.ixvetor.rookie.app.ui;

import android.view.View;
import android.widget.AdapterView;

import com.ixvetor.rookie.app.bean.GameAreaEntity;

import java.util.List;

final class JifenWuDetailAreaItemClickListener implements AdapterView.OnItemClickListener {
    private final JifenDuihuanWuDetailActivity activity;
    private final List areas;

    JifenWuDetailAreaItemClickListener(JifenDuihuanWuDetailActivity activity, List areas) {
        this.activity = activity;
        this.areas = areas;
    }

    @Override
    public final void onItemClick(AdapterView parent, View item, int position, long id) {
        activity.areaListDialog.dismiss();
        activity.areaValue.setText(((GameAreaEntity) areas.get(position)).getArea());
        activity.selectedArea = (GameAreaEntity) areas.get(position);
        // Clearing fuValue forces a new server pick, since the game submit requires a server while
        // selAreaLayout is visible.
        activity.fuValue.setText("");
    }
}
