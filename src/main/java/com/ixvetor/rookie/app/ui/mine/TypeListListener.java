/*
 * Receives a loaded list, gives it to YouhuiFragment's adapter as its mid list, and then notifies
 * the adapter so the view redraws with the new rows.
 */
package com.ixvetor.rookie.app.ui.mine;

import com.ixvetor.rookie.app.remote.AdvertNewsListener;

import java.util.List;

final class TypeListListener implements AdvertNewsListener {

    TypeListListener(YouhuiFragment youhuiFragment) {
        owner = youhuiFragment;
    }

    @Override
    public void onLoaded(List list)
    {
        owner.adapter.setMidList(list);
        owner.adapter.notifyDataSetChanged();
    }

    private final YouhuiFragment owner;
}
