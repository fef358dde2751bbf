/*
 * Opens HotFoodBuyActivity for the tapped product and passes its OrderEntity as the "info" extra.
 * Object extras go through the Serializable or Parcelable putExtra overloads, so OrderEntity must
 * implement one of them.
 */
package com.ixvetor.rookie.app.adapter;

import android.content.Intent;
import android.view.View;

import com.ixvetor.rookie.app.bean.OrderEntity;
import com.ixvetor.rookie.app.ui.HotFoodBuyActivity;

final class ProductClickListener implements View.OnClickListener {
	final CartPreviewAdapter adapter;
	private final OrderEntity order;

	ProductClickListener(CartPreviewAdapter adapter, OrderEntity order) {
		this.adapter = adapter;
		this.order = order;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(adapter.context, HotFoodBuyActivity.class);
		intent.putExtra("info", order);
		adapter.context.startActivity(intent);
	}
}
