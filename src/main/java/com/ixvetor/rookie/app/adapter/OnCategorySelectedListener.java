/*
 * Callback that CategoryClickListener invokes with the tapped row's position, after the selection
 * highlight has been updated.
 */
package com.ixvetor.rookie.app.adapter;

/** 主分类加载监听类 */
public interface OnCategorySelectedListener {

    public void onCategorySelected(int position);
}
