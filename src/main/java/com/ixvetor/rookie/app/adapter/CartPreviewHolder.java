/*
 * Bundles the widgets of one product row in the cart preview list and keeps the CartPreviewAdapter
 * it was built for. The widgets are the picture, title, price, add-to-cart icon and area,
 * okButton, the AddCutLayout stepper and the no-stock hint.
 */
package com.ixvetor.rookie.app.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvetor.rookie.app.widget.AddCutLayout;

/**
 * Row views are looked up once per inflated row and stored as that row's tag, so recycled rows
 * skip findViewById.
 */
final class CartPreviewHolder {
	
	CartPreviewHolder(CartPreviewAdapter adapter){
		this.adapter=adapter;
	}
	final CartPreviewAdapter adapter;

	public ImageView picture; //图像

	public TextView titleText; //标题

	public TextView priceText; //价格

	public ImageView buyButton; // 加入购物车图标
	public RelativeLayout buyLayout; // 加入购物车

	public ImageView okButton;

	public AddCutLayout addCutLayout;// 加减数
	public TextView noStockText;  //没有库存提示信息

}
