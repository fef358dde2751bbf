/*
 * Toggles the cart header's detail panel. While the panel is gone, a click only runs the adapter's
 * listener, if one is set, and changes no view here. Otherwise the click hides the panel, shows
 * the down arrow and calls the adapter's collapse.
 */
package com.ixvetor.rookie.app.adapter;

import android.view.View;

import com.ixvetor.rookie.app.R;

final class DetailToggleListener implements View.OnClickListener {
	private final CartHeaderHolder holder;

	private final CartAdapter owner;

	DetailToggleListener(CartAdapter adapter, CartHeaderHolder holder) {
		this.owner = adapter;
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		int visibility = holder.detailPanel.getVisibility();
		// 显示或者隐藏详情
		if (visibility == View.GONE) {
			if (owner.listener != null) {
				owner.listener.execute();
			}
		} else {
			// 隐藏详情
			holder.detailPanel.setVisibility(View.GONE);
			// 改变图标
			holder.cartWidget.setRightPic(R.drawable.arrow_down);
			owner.collapse();
		}
	}

}
