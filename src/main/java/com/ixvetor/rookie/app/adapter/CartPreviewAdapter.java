/*
 * Lists cart preview products, one row per OrderEntity. Each row shows the title, price and image,
 * plus either a buy button or an out-of-stock label. The hosting screen injects its cart widgets
 * through the setters. Those fields are package-visible so that AddToCartClickListener and
 * FlyAnimationEndListener can animate toward cartIcon and refresh the count, price, empty state
 * and cart picture. The constructor casts the context to Activity to reach the window and display,
 * so the context must be an Activity.
 */
package com.ixvetor.rookie.app.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvetor.rookie.app.AppContext;
import com.ixvetor.rookie.app.R;
import com.ixvetor.rookie.app.bean.OrderEntity;
import com.ixvetor.rookie.app.widget.AddCutLayout;

import java.util.List;

public final class CartPreviewAdapter extends BaseAdapter {
	Context context;
	AppContext appContext;
	ImageView cartImage;
	private ListView listView;
	RelativeLayout cartLayout;
	private Dialog dialog;
	TextView countText;
	TextView priceText; 
	ImageView cartIcon;
	TextView emptyText;
	/**
	 * Raw list: getView casts every element to OrderEntity.
	 */
	private List items;
	private LayoutInflater inflater;
	private com.lidroid.xutils.BitmapUtils bitmapUtils;
	private int screenWidth; // 屏幕宽度
	/**
	 * The window's decor view. It parents the temporary layer used by the add-to-cart animation.
	 */
	ViewGroup rootView;

	public CartPreviewAdapter(Context context) {
		this.context = context;
		this.appContext = (AppContext) context.getApplicationContext();
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		dialog = new Dialog(context, R.style.FullHeightDialog);
		rootView = (ViewGroup) ((Activity) context).getWindow().getDecorView();

		this.bitmapUtils = new com.lidroid.xutils.BitmapUtils(context);
		bitmapUtils.b();
		bitmapUtils.a();

		DisplayMetrics metrics = new DisplayMetrics();
		((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
		screenWidth = metrics.widthPixels;

	}

	/**
	 * Nulling the dialog makes repeated calls no-ops. Only the constructor creates the dialog, so
	 * this adapter has none afterwards.
	 */
	public final void dismissDialog() {
		if (dialog != null) {
			dialog.dismiss();
			dialog = null;
		}
	}


	/**
	 * @param cartImage
	 *            the cartImage to set
	 */
	public final void setCartImage(ImageView cartImage) {
		this.cartImage = cartImage;
	}

	/**
	 * @param listView
	 *            the listView to set
	 */
	public final void setListView(ListView listView) {
		this.listView = listView;
	}


	/**
	 * @param cartLayout
	 *            the cartLayout to set
	 */
	public final void setCartLayout(RelativeLayout cartLayout) {
		this.cartLayout = cartLayout;
	}


	/**
	 * @param countText
	 *            the countText to set
	 */
	public final void setCountText(TextView countText) {
		this.countText = countText;
	}

	/**
	 * @param items
	 *            the items to set
	 */
	public final void setItems(List items) {
		// The list is kept by reference and the view is refreshed. Passing null shows an empty
		// list because getCount then returns 0.
		this.items = items;
		notifyDataSetChanged();
	}

	/**
	 * @param cartIcon
	 *            the cartIcon to set
	 */
	public final void setCartIcon(ImageView cartIcon) {
		// Only the first non-null icon is kept. Later calls are ignored, so the fly animation
		// always targets that icon.
		if (this.cartIcon == null)
			this.cartIcon = cartIcon;
	}

	/**
	 * @param priceText
	 *            the priceText to set
	 */
	public final void setPriceText(TextView priceText) {
		this.priceText = priceText;
	}

	/**
	 * @param emptyText
	 *            the emptyText to set
	 */
	public final void setEmptyText(TextView emptyText) {
		this.emptyText = emptyText;
	}


	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position, not the OrderEntity. Code that needs the entity must read it from
		// items.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CartPreviewHolder cartItemHolder;
		// A row is inflated only when no recycled view is passed in. Its child views are cached in
		// a CartPreviewHolder stored as the tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_yulan_list, null);
			cartItemHolder = new CartPreviewHolder(this);
			cartItemHolder.picture = (ImageView) convertView.findViewById(R.id.order_pic);
			cartItemHolder.titleText = (TextView) convertView.findViewById(R.id.title);
			cartItemHolder.priceText = (TextView) convertView.findViewById(R.id.price);
			cartItemHolder.buyButton = (ImageView) convertView.findViewById(R.id.dinggou);
			cartItemHolder.buyLayout = (RelativeLayout) convertView.findViewById(R.id.dinggou_lay);
			cartItemHolder.okButton = (ImageView) convertView.findViewById(R.id.okbtn);
			cartItemHolder.addCutLayout = (AddCutLayout) convertView.findViewById(R.id.count_add_cut);
			cartItemHolder.noStockText = (TextView) convertView.findViewById(R.id.nostock_txt);
			convertView.setTag(cartItemHolder);
		} else {
			cartItemHolder = (CartPreviewHolder) convertView.getTag();
		}
		final OrderEntity item = (OrderEntity) items.get(position);
		// Items with clsid "2" show the name alone. All others append a space and the size, so
		// name "Milk" with size "250ml" gives "Milk 250ml".
		if ("2".equals(item.getClsid())) {
			cartItemHolder.titleText.setText(item.getName());
		} else {
			StringBuilder sb = new StringBuilder();
			sb.append(item.getName());
			sb.append(" ");
			sb.append(item.getSize());
			cartItemHolder.titleText.setText(sb.toString());
		}
		// The image loads asynchronously. Until it finishes, the view holds an AsyncDrawable,
		// which AddToCartClickListener checks for.
		bitmapUtils.display(cartItemHolder.picture, item.getImages());
		cartItemHolder.priceText.setText("￥" + item.getSaleprice()); // ￥

		// Stock is parsed from a string, so a non-numeric value throws NumberFormatException. Zero
		// or less hides the buy button and shows the no-stock label.
		if (Integer.valueOf(item.getStock()).intValue() <= 0) //库存不足
		{
			cartItemHolder.buyButton.setVisibility(View.GONE);
			cartItemHolder.noStockText.setVisibility(View.VISIBLE);
		} else {
			cartItemHolder.noStockText.setVisibility(View.GONE);
			cartItemHolder.buyButton.setVisibility(View.VISIBLE);
			// A new listener on every bind ties the click to this row's current item and holder,
			// so a recycled row never acts on its previous item.
			cartItemHolder.buyButton.setOnClickListener(new AddToCartClickListener(this, item, cartItemHolder));
		}

		cartItemHolder.picture.setOnClickListener(new ProductClickListener(this, item));

		return convertView;
	}

}
