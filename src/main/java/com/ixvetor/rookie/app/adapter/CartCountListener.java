/*
 * Reacts to the plus/minus count widget on one cart row, bound to that row's order, item and
 * holder. Adding calls the application's addCartOrder with 1 and then refreshes the activity.
 * Decrementing passes 1 to the adapter's changeCount. Reaching zero opens a confirmation dialog
 * whose confirm button is a CountZeroConfirmListener. Count edits recompute only the row's total
 * price text.
 */
package com.ixvetor.rookie.app.adapter;

import com.ixvetor.rookie.app.bean.CartItemEntity;
import com.ixvetor.rookie.app.bean.OrderEntity;
import com.ixvetor.rookie.app.util.MessageUtil;
import com.ixvetor.rookie.app.util.MoneyUtil;
import com.ixvetor.rookie.app.widget.AddCutLayout.CountChangeListener;

import java.math.BigDecimal;

final class CartCountListener implements CountChangeListener {

	private final CountViewHolder holder;

	private final CartItemEntity item;

	private final OrderEntity order;

	final CartAdapter owner;

	CartCountListener(CartAdapter adapter, OrderEntity order,
			CountViewHolder holder, CartItemEntity item) {
		this.owner = adapter;
		this.order = order;
		this.holder = holder;
		this.item = item;
	}

	@Override
	public void countAdd() {
		owner.app.addCartOrder(order, 1);

		// 更新
		owner.activity.refreshView();
	}

	@Override
	public void countChange(String count) {
		// The count arrives as text and is passed straight to multiplyMoney along with the order's
		// sale price.
		BigDecimal total = MoneyUtil.multiplyMoney(order.getSaleprice(), count);
		holder.totalPriceView.setText(total + "");
	}

	@Override
	public void countCutToZero() {
		MessageUtil.showConfirmDialog(owner.context, "确认删除吗？");
		MessageUtil.setConfirmListener(new CountZeroConfirmListener(this,
				order, item));
	}

	@Override
	public void countDel() {
		owner.changeCount(order, 1);
	}

}
