/*
 * Feeds preview results into YulanFragment. Failure and connect errors both fall back to
 * loadLocalData. A non-empty list is stored, rendered and then followed by a delayed
 * loadLocalData.
 */
package com.ixvetor.rookie.app.ui.mine;

import com.ixvetor.rookie.app.bean.ProductList;
import com.ixvetor.rookie.app.remote.PreviewListener;

import java.util.List;

final class ShopListCallback implements PreviewListener {
	final YulanFragment owner;

	ShopListCallback(YulanFragment fragment) {
		this.owner = fragment;
	}

	@Override
	public final void onFailure() {
		this.owner.loadLocalData();
	}

	@Override
	public final void onConnectError() {
		this.owner.loadLocalData();
	}

	@Override
	public final void onLoaded(List productList) {
		// An empty result changes nothing and schedules nothing.
		if (!productList.isEmpty()) {
			this.owner.dataList = productList;
			this.owner.renderTypes(productList);
			// selectedIndex must be below the list size, or get throws IndexOutOfBoundsException.
			this.owner.picAdapter.setItems(((ProductList) productList
					.get(this.owner.selectedIndex)).getProducts());
			this.owner.categoryAdapter.setCategories(productList);
			this.owner.handler.postDelayed(new RefreshRunnable(this), 2000L);
		}
	}
}
