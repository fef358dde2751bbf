/*
 * Completes the add-to-cart fly animation. It removes the temporary image from its layer, pushes
 * the cart count to CartState and shows the count. A count of zero hides the cart layout and price
 * and shows the empty text and empty picture. Any other count shows the layout, the total price
 * and shop_add_pic. The start and repeat callbacks do nothing.
 */
package com.ixvetor.rookie.app.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import com.ixvetor.rookie.app.R;
import com.ixvetor.rookie.app.bean.CartState;

final class FlyAnimationEndListener implements Animation.AnimationListener {
	final CartPreviewAdapter adapter;
	private final View view;
	private final ViewGroup group;

	FlyAnimationEndListener(CartPreviewAdapter adapter, View view, ViewGroup group) {
		this.adapter = adapter;
		this.view = view;
		this.group = group;
	}

	@Override
	public final void onAnimationStart(Animation animation) {

	}

	@Override
	public final void onAnimationRepeat(Animation animation) {

	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		view.setVisibility(View.GONE);
		group.removeView(view);

		// The count is read from appContext, which AddToCartClickListener updated before the
		// animation started.
		CartState.updateShopCount(adapter.appContext.getCartCount());
		adapter.countText.setText(adapter.appContext.getCartCount() + "");
		if (adapter.appContext.getCartCount() == 0) {
			adapter.cartLayout.setVisibility(View.GONE);
			adapter.priceText.setVisibility(View.GONE);
			adapter.emptyText.setVisibility(View.VISIBLE);
			adapter.cartImage.setImageResource(R.drawable.empty_shoppic);
		} else {
			adapter.cartLayout.setVisibility(View.VISIBLE);
			adapter.priceText.setText("￥" + adapter.appContext.getCartTotal()); // ￥
			adapter.priceText.setVisibility(View.VISIBLE);
			adapter.emptyText.setVisibility(View.GONE);
			adapter.cartImage.setImageResource(R.drawable.shop_add_pic);
		}		
	}
}
