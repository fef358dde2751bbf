/*
 * Delete-button handler for one cart item. A locked or checked item goes straight to the adapter's
 * changeCount with its whole count. Any other item first gets a confirmation dialog, whose confirm
 * button is a ConfirmDeleteListener.
 */
package com.ixvetor.rookie.app.adapter;

import android.view.View;

import com.ixvetor.rookie.app.bean.CartItemEntity;
import com.ixvetor.rookie.app.bean.OrderEntity;
import com.ixvetor.rookie.app.util.MessageUtil;

final class DeleteItemListener implements View.OnClickListener {
	private final CartItemEntity item;

	private final OrderEntity order;

	final CartAdapter owner;

	DeleteItemListener(CartAdapter adapter, CartItemEntity item,
			OrderEntity order) {
		this.owner = adapter;
		this.item = item;
		this.order = order;
	}

	@Override
	public void onClick(View v) {
		if (item.isLocked() || item.isChecked()) {
			owner.changeCount(order, item.getCount());
			return;
		}
		// 给出删除警告
		MessageUtil.showConfirmDialog(owner.context, "删除该商品？");
		MessageUtil.setConfirmListener(new ConfirmDeleteListener(this, order,
				item));
	}

}
