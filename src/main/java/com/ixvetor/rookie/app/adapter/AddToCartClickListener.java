/*
 * Handles a tap on a cart preview row's buy button. It first adds the order to the cart through
 * appContext, then flies a shrinking copy of the row's picture from its window position to the
 * cart icon. The copy sits in a full-screen transparent layer attached to the window's decor view.
 * When the 800 ms animation ends, FlyAnimationEndListener removes the copy and refreshes the cart
 * count and total.
 */
package com.ixvetor.rookie.app.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;

import com.ixvetor.rookie.app.R;
import com.ixvetor.rookie.app.bean.OrderEntity;
import com.lidroid.xutils.bitmap.core.AsyncDrawable;

final class AddToCartClickListener implements View.OnClickListener {
	/**
	 * The adapter supplies the context, appContext, rootView and cartIcon. The holder supplies the
	 * row's picture view, which is both the animation's source image and its start position.
	 */
	final CartPreviewAdapter adapter;
	private final OrderEntity order;
	private final CartPreviewHolder holder;

	AddToCartClickListener(CartPreviewAdapter adapter, OrderEntity order, CartPreviewHolder holder) {
		this.adapter = adapter;
		this.order = order;
		this.holder = holder;
	}

	@Override
	public final void onClick(View v) {
		// The cart is updated before the animation starts, so the count and total are already
		// current when the end listener reads them.
		adapter.appContext.addCartOrder(order, 1);

		final LinearLayout anim_mask_layout = new LinearLayout(adapter.context); // 用于显示抛物线的布局
		anim_mask_layout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		anim_mask_layout.setId(Integer.MAX_VALUE);

		anim_mask_layout.setBackgroundResource(android.R.color.transparent);

		// The layer is attached to the decor view so that layout margins line up with the window
		// coordinates returned by getLocationInWindow below.
		adapter.rootView.addView(anim_mask_layout);

		Bitmap bmp = null;
		// While the image loader's AsyncDrawable is still in the view, no real bitmap is
		// available, so the adv_bg resource is decoded instead. Otherwise the drawable is cast to
		// BitmapDrawable, which throws ClassCastException for any other drawable type.
		boolean stillLoading = holder.picture.getDrawable() instanceof AsyncDrawable;
		bmp = Bitmap.createScaledBitmap(stillLoading ? BitmapFactory.decodeResource(adapter.context.getResources(), R.drawable.adv_bg)
				: ((BitmapDrawable) holder.picture.getDrawable()).getBitmap(), holder.picture.getWidth(), holder.picture.getHeight(), true);

		int[] startXY = new int[2];
		// startXY receives the picture's top-left corner in window pixels. It becomes the copy's
		// margins, so the copy starts exactly over the original.
		holder.picture.getLocationInWindow(startXY);

		// 初始化设置动画图片的位置
		final ImageView iview_anim = new ImageView(adapter.context);
		iview_anim.setBackgroundDrawable(new BitmapDrawable(bmp));
		LayoutParams mLayoutParams = new LayoutParams(holder.picture.getWidth(), holder.picture.getWidth());
		mLayoutParams.leftMargin = startXY[0];
		mLayoutParams.topMargin = startXY[1];
		iview_anim.setLayoutParams(mLayoutParams);
		anim_mask_layout.addView(iview_anim);

		int[] endXY = new int[2];
		adapter.cartIcon.getLocationInWindow(endXY);

		// These are the distances to travel. For example, a picture at (40, 600) and a cart icon
		// at (300, 1200) give xValue 260 and yValue 600.
		float xValue = endXY[0] - startXY[0];
		float yValue = endXY[1] - startXY[1];

		// Horizontal motion is linear while vertical motion accelerates, so together they bend the
		// path into a falling arc instead of a straight line.
		TranslateAnimation translateAnimationX = new TranslateAnimation(0, xValue, 0, 0);
		translateAnimationX.setInterpolator(new LinearInterpolator());
		translateAnimationX.setRepeatCount(0);// 动画重复执行的次数
		translateAnimationX.setFillAfter(true);

		TranslateAnimation translateAnimationY = new TranslateAnimation(0, 0, 0, yValue);
		translateAnimationY.setInterpolator(new AccelerateInterpolator());
		translateAnimationY.setRepeatCount(0);// 动画重复执行的次数
		translateAnimationX.setFillAfter(true);

		// No pivot is given, so the copy shrinks to 40% in both axes toward its own top-left
		// corner.
		ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 0.4f, 1.0f, 0.4f);

		// Passing false lets each child keep its own interpolator, which the arc depends on. The
		// set's setDuration still applies 800 ms to all three children.
		AnimationSet set = new AnimationSet(false);
		set.setFillAfter(true);
		set.addAnimation(scaleAnimation);
		set.addAnimation(translateAnimationY);
		set.addAnimation(translateAnimationX);

		set.setDuration(800);// 动画的执行时间
		set.setAnimationListener(new FlyAnimationEndListener(adapter, iview_anim, anim_mask_layout));
		iview_anim.startAnimation(set);

	}
}
