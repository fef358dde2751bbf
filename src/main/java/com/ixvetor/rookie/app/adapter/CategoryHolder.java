/*
 * Caches a category row's title, orange line and root layout so that CategoryAdapter can rebind
 * recycled rows without calling findViewById again.
 */
package com.ixvetor.rookie.app.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class CategoryHolder {
	TextView titleText;
	ImageView orangeLine;
	LinearLayout rootLayout;
    final CategoryAdapter adapter;

    public CategoryHolder(CategoryAdapter adapter)
    {
    	this.adapter = adapter;
    }
}
