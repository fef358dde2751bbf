/*
 * Applies a loaded category list to QuanbuFenleiActivity. It maps a pending category name to an
 * index, then installs the list into both adapters. Every outcome, including success, failure and
 * connection error, ends with postDelayedTask.
 */
package com.ixvetor.rookie.app.ui;

import com.ixvetor.rookie.app.bean.ProductList;
import com.ixvetor.rookie.app.remote.PreviewListener;
import com.ixvetor.rookie.app.util.StringUtil;

final class CategoryListCallback implements PreviewListener {
    final QuanbuFenleiActivity activity;

    CategoryListCallback(QuanbuFenleiActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoaded(java.util.List categoryList) {
        // nowSelType holds a pending category name. It is cleared after its first match, so later
        // reloads keep the current selectedIndex instead of jumping back to that category.
        if (!StringUtil.isEmpty(this.activity.nowSelType)) {
            int i = 0;
            while (i < categoryList.size()) {
                if (((ProductList) categoryList.get(i)).getCategoryName().equals(this.activity.nowSelType)) {
                    this.activity.selectedIndex = i;
                    this.activity.nowSelType = "";
                    break;
                }
                i += 1;
            }
        }
        // An empty list leaves the previous categories and adapters untouched. selectedIndex must
        // be a valid index into the new list: with three categories and a match at 2, item 2 is
        // marked loaded and its products fill the preview.
        if (!categoryList.isEmpty()) {
            this.activity.categories = categoryList;
            ((ProductList) categoryList.get(this.activity.selectedIndex)).setLoaded(true);
            this.activity.previewAdapter.setItems(((ProductList) categoryList.get(this.activity.selectedIndex)).getProducts());
            this.activity.categoryAdapter.setCategories(categoryList);
        }
        QuanbuFenleiActivity.postDelayedTask(this.activity);
    }

    @Override
    public final void onFailure() {
        QuanbuFenleiActivity.postDelayedTask(this.activity);
    }

    @Override
    public final void onConnectError() {
        QuanbuFenleiActivity.postDelayedTask(this.activity);
    }
}
