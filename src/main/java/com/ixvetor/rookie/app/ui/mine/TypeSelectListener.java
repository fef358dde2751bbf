/*
 * When a category is picked, stores its position as YulanFragment's selected index and shows that
 * category's products in the picture adapter.
 */
package com.ixvetor.rookie.app.ui.mine;

import com.ixvetor.rookie.app.adapter.OnCategorySelectedListener;
import com.ixvetor.rookie.app.bean.ProductList;

final class TypeSelectListener implements OnCategorySelectedListener {

    TypeSelectListener(YulanFragment yulanFragment) {
        owner = yulanFragment;
    }

    @Override
    public void onCategorySelected(int position)
    {
        owner.selectedIndex = position;
        // The position indexes dataList, which must already be filled with ProductList entries; a
        // position past its end throws.
        owner.picAdapter.setItems(((ProductList)owner.dataList.get(position)).getProducts());
    }

    private final YulanFragment owner;
}
