/*
 * Reacts to a category tab selection by storing the index in selectedIndex and giving the preview
 * adapter that category's products.
 */
package com.ixvetor.rookie.app.ui;

import com.ixvetor.rookie.app.adapter.OnCategorySelectedListener;
import com.ixvetor.rookie.app.bean.ProductList;

final class CategoryTabListener implements OnCategorySelectedListener {
    final QuanbuFenleiActivity activity;

    CategoryTabListener(QuanbuFenleiActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCategorySelected(int index) {
        // Reselecting the current tab does nothing, so the adapter is not reset needlessly.
        if (this.activity.selectedIndex != index) {
            this.activity.selectedIndex = index;
            this.activity.previewAdapter.setItems(((ProductList) this.activity.categories.get(index)).getProducts());
        }
    }
}
