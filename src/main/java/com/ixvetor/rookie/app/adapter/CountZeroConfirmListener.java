/*
 * Confirm-button handler for the dialog CartCountListener shows when a count is cut to zero. It
 * reaches the adapter through the parent listener, passes the item's full count to changeCount,
 * and only then dismisses the dialog.
 */
package com.ixvetor.rookie.app.adapter;

import android.view.View;

import com.ixvetor.rookie.app.bean.CartItemEntity;
import com.ixvetor.rookie.app.bean.OrderEntity;
import com.ixvetor.rookie.app.util.MessageUtil;

final class CountZeroConfirmListener implements View.OnClickListener {
	private final CartItemEntity item;
	private final CartCountListener parent;
	private final OrderEntity order;

	CountZeroConfirmListener(CartCountListener parent, OrderEntity order,
			CartItemEntity item) {
		this.parent = parent;
		this.order = order;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		parent.owner.changeCount(order, item.getCount());
		MessageUtil.dismissConfirmDialog();
	}
}
