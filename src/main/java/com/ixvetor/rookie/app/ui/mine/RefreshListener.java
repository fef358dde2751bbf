/*
 * Turns the list view's pull callbacks into YulanFragment actions: a refresh asks the server again
 * for the app's current kid, and a load-more request does nothing.
 */
package com.ixvetor.rookie.app.ui.mine;

import com.ixvetor.rookie.app.widget.XListView.IXListViewListener;

final class RefreshListener implements IXListViewListener {

    RefreshListener(YulanFragment yulanFragment) {
        owner = yulanFragment;
    }

    @Override
    public void onLoadMore()
    {
    }

    @Override
    public void onRefresh()
    {
        owner.requestData(owner.appContext.kid);
    }

    private final YulanFragment owner;
}
