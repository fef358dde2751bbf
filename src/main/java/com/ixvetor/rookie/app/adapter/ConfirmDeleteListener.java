/*
 * Confirm-button handler for the delete warning raised by DeleteItemListener. It closes the dialog
 * first, then reaches the adapter through the parent listener and passes the item's whole count to
 * changeCount for the order.
 */
package com.ixvetor.rookie.app.adapter;

import android.view.View;

import com.ixvetor.rookie.app.bean.CartItemEntity;
import com.ixvetor.rookie.app.bean.OrderEntity;
import com.ixvetor.rookie.app.util.MessageUtil;

final class ConfirmDeleteListener implements View.OnClickListener {

	private final CartItemEntity item;
	private final DeleteItemListener parent;
	private final OrderEntity order;

	ConfirmDeleteListener(DeleteItemListener parent, OrderEntity order,
			CartItemEntity item) {
		this.parent = parent;
		this.order = order;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		MessageUtil.dismissConfirmDialog();
		parent.owner.changeCount(order, item.getCount());
	}
}
