/*
 * Makes the tapped category the only selected one. It clears loaded on every category, sets it on
 * the tapped one, redraws the list and then passes the position to the listener if one is set.
 * Clearing before setting leaves exactly one entry flagged.
 */
package com.ixvetor.rookie.app.adapter;

import android.view.View;

import com.ixvetor.rookie.app.bean.ProductList;

import java.util.Iterator;

final class CategoryClickListener implements View.OnClickListener {
	final CategoryAdapter adapter;
	private final ProductList category;
	private final int position;

	CategoryClickListener(CategoryAdapter adapter, ProductList category, int position) {
		this.adapter = adapter;
		this.category = category;
		this.position = position;
	}

	@Override
	public final void onClick(View v) {
		// The raw list is iterated as ProductList, so any other element type throws
		// ClassCastException.
		Iterator<ProductList> iterator = adapter.categories.iterator();
		while (iterator.hasNext()) {
			iterator.next().setLoaded(false);
		}
		category.setLoaded(true);
		adapter.notifyDataSetChanged();
		if (adapter.listener != null) {
			adapter.listener.onCategorySelected(position);
		}
	}
}
