/*
 * Horizontal scroller that shows or hides two edge images from its scroll offset, marking whether
 * more content lies to the left or right. setParam must be called first. Until then, and before
 * the first scroll, the images keep the visibility the layout gave them.
 */
package com.ixvetor.rookie.app.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

/**
 * 分类栏的横向滚动条: 左右两侧的阴影图随滚动位置显示或隐藏
 */
public class ColumnHorizontalScrollView extends HorizontalScrollView {

	private View content;
	private ImageView leftImage;
	private ImageView rightImage;
	/**
	 * Compared with the content width to decide whether the content can scroll at all.
	 */
	private int screenWidth;
	private Activity activity;
	private View parentLayout;

	public ColumnHorizontalScrollView(Context context) {
		super(context);
	}

	public ColumnHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ColumnHorizontalScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * 设置滚动内容、屏幕宽度和两侧阴影
	 */
	public void setParam(Activity activity, int screenWidth, LinearLayout content, ImageView leftImage,
			ImageView rightImage, RelativeLayout parentLayout) {
		this.activity = activity;
		this.screenWidth = screenWidth;
		this.content = content;
		this.leftImage = leftImage;
		this.rightImage = rightImage;
		this.parentLayout = parentLayout;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		// Skips all work until setParam has supplied the content and both images.
		if (content == null || leftImage == null || rightImage == null) {
			return;
		}
		// 内容不超过屏幕宽度时两侧都不显示
		if (content.getWidth() <= screenWidth) {
			leftImage.setVisibility(View.GONE);
			rightImage.setVisibility(View.GONE);
			return;
		}
		// 滚到最左边隐藏左阴影
		if (l == 0) {
			leftImage.setVisibility(View.GONE);
			rightImage.setVisibility(View.VISIBLE);
			return;
		}
		// 滚到最右边隐藏右阴影
		if (l + getWidth() >= content.getWidth()) {
			leftImage.setVisibility(View.VISIBLE);
			rightImage.setVisibility(View.GONE);
			return;
		}
		leftImage.setVisibility(View.VISIBLE);
		rightImage.setVisibility(View.VISIBLE);
	}
}
