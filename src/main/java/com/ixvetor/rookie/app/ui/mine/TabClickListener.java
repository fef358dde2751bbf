/*
 * Single-select tab handler over YulanFragment's radioGroupContent. The clicked WidgetYulanType
 * gets its title and bottom picture selected, and the others are cleared. selectedIndex takes its
 * position, and the grid shows the product list at that same position in items.
 */
package com.ixvetor.rookie.app.ui.mine;

import android.view.View;

import com.ixvetor.rookie.app.bean.ProductList;
import com.ixvetor.rookie.app.widget.WidgetYulanType;

import java.util.List;

final class TabClickListener implements View.OnClickListener {
	private final List items;
	final YulanFragment owner;

	TabClickListener(YulanFragment fragment, List types) {
		this.owner = fragment;
		this.items = types;
	}

	@Override
	public final void onClick(View view) {
		for (int i = 0; i < this.owner.radioGroupContent.getChildCount(); i++) {
			WidgetYulanType widget = (WidgetYulanType) this.owner.radioGroupContent
					.getChildAt(i);
			// Children are matched to the clicked view by identity. Child i must line up with
			// entry i of items, and every child must be a WidgetYulanType or the cast fails.
			if (widget != view) {
				widget.getTitle().setSelected(false);
				widget.getBottomPic().setSelected(false);
			} else {
				widget.getTitle().setSelected(true);
				widget.getBottomPic().setSelected(true);
				this.owner.selectedIndex = i;
				this.owner.selectType(this.owner.selectedIndex);
				this.owner.picAdapter
						.setItems(((ProductList) this.items.get(i))
								.getProducts());
			}
		}
	}
}
