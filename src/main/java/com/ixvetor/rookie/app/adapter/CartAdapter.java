/*
 * Backs the shopping cart list: one row per cart entry, then an offers row and a coupon row at the
 * end. Counts, totals and offer limits are read from the shared AppContext, and count changes are
 * written back to it before the owning activity redraws. The expanded flag, set through expand and
 * collapse, decides on each bind whether qualifying offers are listed. setActivity must be called
 * before counts change, because changeCount refreshes through the activity.
 */
package com.ixvetor.rookie.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvetor.rookie.app.AppContext;
import com.ixvetor.rookie.app.R;
import com.ixvetor.rookie.app.bean.CartItemEntity;
import com.ixvetor.rookie.app.bean.CompoundEntity;
import com.ixvetor.rookie.app.bean.OrderEntity;
import com.ixvetor.rookie.app.remote.CouponRequester;
import com.ixvetor.rookie.app.ui.GouWuCheActivity;
import com.ixvetor.rookie.app.widget.AddCutLayout;
import com.ixvetor.rookie.app.widget.WidgetGouWucheSel;
import com.ixvetor.rookie.app.widget.WidgetGouWucheYouhuiItem;

import java.math.BigDecimal;
import java.util.List;

public final class CartAdapter extends BaseAdapter {
	private List items;
	/**
	 * Offer entities shown in the offers row; while null, that row lists nothing.
	 */
	private List goods;
	private LayoutInflater inflater;
	Context context;
	AppContext app;
	/**
	 * Read on every bind of the offers row to show or hide its detail panel.
	 */
	boolean expanded = false;
	ActionCallback listener;
	GouWuCheActivity activity;

	public CartAdapter(Context context, List items) {
		this.context = context;
		app = ((AppContext) context.getApplicationContext());
		this.items = items;
		this.inflater = ((LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
	}

	/**
	 * Builds the label from the cart count and the after-coupon total held in AppContext. For
	 * example, 3 items and 45.00 read as 3 products at 45.00 yuan. It also attaches a fresh settle
	 * listener each time.
	 */
	private void bindSummary(ActionRowHolder holder) {
		StringBuffer buffer = new StringBuffer();
		buffer.append("共计").append(app.getCartCount()).append("份产品,￥")
				.append(app.getTotalAfterCoupon()).append("元");
		holder.label.setText(buffer.toString());
		holder.button.setOnClickListener(new SettleClickListener(this));
	}

	/**
	 * Fills the coupon row with a fixed title and icons and hides its offer count. Its click
	 * fetches coupons when logged in and opens login otherwise.
	 */
	private void bindCouponHeader(CartHeaderHolder holder) {
		holder.cartWidget.setTitle("使用优惠券");
		holder.cartWidget.hiddenYouHuiCount();
		holder.cartWidget.setRightPic(R.drawable.icon_add);
		holder.cartWidget.setLeftPic(R.drawable.icon_youhuiquan);
		holder.cartWidget.setOnClickListener(new CheckoutLoginListener(this));
	}

	// Updates the count of an order in the cart and refreshes the cart screen
	final void changeCount(OrderEntity order, int count) {
		// The store is updated before the refresh so the redrawn screen reads the new count.
		this.app.removeCartOrder(order, count);
		this.activity.refreshView();
	}

	/**
	 * Rebuilds the offers row on every bind. It sets the panel and arrow from expanded and
	 * replaces the footer children with one widget plus a 2-pixel divider per qualifying offer. It
	 * then shows how many were added, which stays 0 while collapsed.
	 */
	private void bindCompoundHeader(CartHeaderHolder holder) {
		int youhuiCount = 0;
		holder.cartWidget.setTitle("你的订单可以享受以下优惠");
		if (this.expanded) {
			holder.detailPanel.setVisibility(View.VISIBLE);
			holder.cartWidget.setRightPic(R.drawable.arrow_up);
		} else {
			holder.detailPanel.setVisibility(View.GONE);
			holder.cartWidget.setRightPic(R.drawable.arrow_down);
		}
		holder.cartWidget.setOnClickListener(new DetailToggleListener(
				this, holder));
		// The panel's visibility was set just above, so offers are listed only while expanded.
		if ((this.goods != null) && (holder.detailPanel.getVisibility() == View.VISIBLE)) {
			holder.footer.removeAllViews();
			for (int i = 0; i < this.goods.size(); i++) {
				CompoundEntity entity = (CompoundEntity) this.goods
						.get(i);
				// Without a service item, listing stops at the first offer with no minimum amount
				if ((app.hasServiceItem()) || (!entity.getMin_amount().equals("0"))) {
					// Skips an offer whose nonzero minimum exceeds the eligible total, or whose
					// max count is already met by the amount summed for it. Example: a minimum of
					// 100 against a total of 80 is skipped. A max of 3 against a summed amount of
					// 3 is also skipped, since compareTo gives 0.
					if (((!entity.getMin_amount().equals("0")) && (new BigDecimal(
							entity.getMin_amount()).compareTo(this.app
							.getEligibleTotal()) > 0))
							|| (new BigDecimal(entity.getMax_num())
									.compareTo(new BigDecimal(this.app
											.sumCompoundAmount(entity))) <= 0))
						continue;
					++youhuiCount;
					WidgetGouWucheYouhuiItem widget = new WidgetGouWucheYouhuiItem(
							this.context);
					widget.setActivity(this.activity);
					widget.initData(entity);
					holder.footer.addView(widget);
					ImageView divider = new ImageView(this.context);
					divider.setBackgroundColor(this.context.getResources()
							.getColor(R.color.grayline));
					divider.setLayoutParams(new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.MATCH_PARENT, 2));
					holder.footer.addView(divider);
					continue;
				}
				break;
			}
		}
		holder.cartWidget.setYouHuiCount(youhuiCount + "");
	}

	// Loads the coupons and hands them to the selection callback
	static void requestCoupons(CartAdapter adapter) {
		// A new requester is created per call, so each tap issues its own fetch.
		CouponRequester requester = new CouponRequester(
				adapter.context);
		requester
				.setListener(new CouponSelectCallback(adapter));
		requester.fetchCoupons();
	}

	/**
	 * Only sets the flag; the offers row changes when it is next bound, as notifyDataSetChanged is
	 * not called here.
	 */
	final void collapse() {
		this.expanded = false;
	}

	/**
	 * Only sets the flag; the offers row changes when it is next bound.
	 */
	public final void expand() {
		this.expanded = true;
	}

	public final void setListener(ActionCallback cb) {
		this.listener = cb;
	}

	public final void setActivity(GouWuCheActivity instance) {
		this.activity = instance;
	}

	/**
	 * Replaces only the offers and redraws; the cart items are kept.
	 */
	public final void setGoods(List list) {
		this.goods = list;
		notifyDataSetChanged();
	}

	/**
	 * Replaces both lists at once and redraws.
	 */
	public final void setItems(List items, List goods) {
		this.items = items;
		this.goods = goods;
		notifyDataSetChanged();
	}

	@Override
	public final int getCount() {
		// The two extra rows are the offers and coupon rows, so a null or empty item list still
		// yields 2.
		return (this.items == null) ? 2 : this.items.size() + 2;
	}

	@Override
	public final Object getItem(int position) {
		return Integer.valueOf(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	// Last row is the coupon header, the one before it the compound offers, the rest cart items
	@Override
	public final int getItemViewType(int position) {
		// With 3 items the count is 5: positions 0 to 2 are type 0, position 3 is type 1 and
		// position 4 is type 2.
		return (position == getCount() - 1) ? 2 : (position == getCount() - 2) ? 1
				: 0;
	}

	@Override
	public final int getViewTypeCount() {
		// Matches the three types from getItemViewType, so a recycled view is only handed back for
		// a row of its own type.
		return 3;
	}

	@Override
	public final View getView(int position, View convertView,
			ViewGroup parent) {
		CountViewHolder cacheView = null;
		int viewType = getItemViewType(position);
		CartHeaderHolder headerHolder = null;
		// New rows are inflated with their holder set as the tag. Header rows are bound here
		// because the recycled branch below binds them on its own path.
		if (convertView == null) {
			switch (viewType) {
			case 0:
				convertView = this.inflater.inflate(R.layout.item_gouwuche_list, null);
				cacheView = new CountViewHolder(this);
				cacheView.deleteImg = ((ImageView) convertView.findViewById(R.id.del_img));
				cacheView.nameView = ((TextView) convertView.findViewById(R.id.name));
				cacheView.statusView = ((TextView) convertView.findViewById(R.id.nosel));
				cacheView.priceView = ((TextView) convertView.findViewById(R.id.price));
				cacheView.subtotalLabel = ((TextView) convertView.findViewById(R.id.xiaoji));
				cacheView.yuanLabel = ((TextView) convertView.findViewById(R.id.yuan));
				cacheView.rootLayout = ((RelativeLayout) convertView.findViewById(R.id.root_lay));
				cacheView.totalPriceView = ((TextView) convertView.findViewById(R.id.total_price));
				cacheView.countLayout = ((AddCutLayout) convertView.findViewById(R.id.count_add_cut));
				convertView.setTag(cacheView);
				break;
			case 1:
				convertView = this.inflater.inflate(R.layout.widget_gouwuche_selcompand, null);
				headerHolder = new CartHeaderHolder(this);
				headerHolder.cartWidget = ((WidgetGouWucheSel) convertView
						.findViewById(R.id.header));
				headerHolder.title = ((TextView) convertView
						.findViewById(R.id.title));
				headerHolder.detailPanel = ((RelativeLayout) convertView
						.findViewById(R.id.infoshow_lay));
				headerHolder.footer = ((LinearLayout) convertView
						.findViewById(R.id.info_lay));
				bindCompoundHeader(headerHolder);
				convertView.setTag(headerHolder);
				break;
			case 2:
				headerHolder = new CartHeaderHolder(this);
				convertView = this.inflater.inflate(R.layout.widget_gouwuche_selcompand, null);
				headerHolder.cartWidget = ((WidgetGouWucheSel) convertView
						.findViewById(R.id.header));
				headerHolder.title = ((TextView) convertView
						.findViewById(R.id.title));
				headerHolder.footer = ((LinearLayout) convertView
						.findViewById(R.id.info_lay));
				headerHolder.detailPanel = ((RelativeLayout) convertView
						.findViewById(R.id.infoshow_lay));
				// The coupon row's detail panel is hidden once at creation, and bindCouponHeader
				// never changes it.
				headerHolder.detailPanel.setVisibility(View.GONE);
				bindCouponHeader(headerHolder);
				convertView.setTag(headerHolder);
				break;
			case 3:
				convertView = this.inflater.inflate(R.layout.item_btn, null);
				ActionRowHolder actionHolder = new ActionRowHolder(this);
				actionHolder.button = ((Button) convertView.findViewById(R.id.commit_btn));
				actionHolder.label = ((TextView) convertView.findViewById(R.id.order_info));
				convertView.setTag(actionHolder);
				bindSummary(actionHolder);
				break;
			default:
				break;
			}
		} else {
			// Recycled header rows are rebound, since goods, the expanded flag and AppContext
			// totals may have changed since they were last drawn.
			switch (viewType) {
			case 0:
				cacheView = (CountViewHolder) convertView.getTag();
				break;
			case 1:
				headerHolder=(CartHeaderHolder) convertView.getTag();
				this.bindCompoundHeader(headerHolder);
				break;
			case 2:
				headerHolder=(CartHeaderHolder) convertView.getTag();
				this.bindCouponHeader(headerHolder);
				break;
			case 3:
				ActionRowHolder actionHolder = (ActionRowHolder) convertView.getTag();
				bindSummary(actionHolder);
				break;
			default:
				break;
			}
		}
		// Runs for both new and recycled cart rows. Every visibility and the name layout are set
		// each time, so a recycled row keeps nothing from its previous item.
		if (viewType == 0) {
			CartItemEntity cartItem = (CartItemEntity) this.items
					.get(position);
			OrderEntity order = cartItem.getOrder();
			// Locked or checked items are greyed out, their count control and prices are hidden,
			// and a status text takes their place. The locked text wins when both flags are set.
			if ((cartItem.isLocked())
					|| (cartItem.isChecked())) {
				cacheView.rootLayout.setBackgroundColor(this.context.getResources()
						.getColor(R.color.text_easy_gray));
				cacheView.countLayout.setVisibility(View.GONE);
				cacheView.statusView.setVisibility(View.VISIBLE);
				if (cartItem.isLocked())
					cacheView.statusView.setText("已下架");
				else
					cacheView.statusView.setText("已售罄");
				cacheView.totalPriceView.setVisibility(View.GONE);
				cacheView.priceView.setVisibility(View.GONE);
				cacheView.subtotalLabel.setVisibility(View.GONE);
				cacheView.yuanLabel.setVisibility(View.GONE);
				// With the price lines gone, the name is centred vertically to the right of the
				// delete icon.
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				params.addRule(RelativeLayout.CENTER_VERTICAL);
				params.addRule(RelativeLayout.RIGHT_OF, R.id.del_img);
				cacheView.nameView.setLayoutParams(params);
			} else {
				cacheView.rootLayout.setBackgroundColor(this.context.getResources()
						.getColor(R.color.white));
				cacheView.countLayout.setVisibility(View.VISIBLE);
				cacheView.totalPriceView.setVisibility(View.VISIBLE);
				cacheView.priceView.setVisibility(View.VISIBLE);
				cacheView.subtotalLabel.setVisibility(View.VISIBLE);
				cacheView.yuanLabel.setVisibility(View.VISIBLE);
				cacheView.statusView.setVisibility(View.GONE);
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				// A fresh params object without the centring rule undoes the layout a locked or
				// checked item may have left on this recycled row.
				params.addRule(RelativeLayout.RIGHT_OF, R.id.del_img);
				cacheView.nameView.setLayoutParams(params);
			}
			// Listeners are recreated on each bind so they capture this item and order, not those
			// from a recycled row.
			cacheView.deleteImg.setOnClickListener(new DeleteItemListener(this,
                    cartItem, order));
			cacheView.nameView.setText(order.getName());
			cacheView.priceView.setText(new StringBuffer().append(order.getSaleprice())
					.append(" ").append("元/份").toString());
			cacheView.countLayout.setCutPicNeedChange(true);
			cacheView.countLayout
					.setCountChangeListener(new CartCountListener(this,
                            order, cacheView, cartItem));
			// For compound orders, the plus control gets the remaining allowance: the max count
			// minus the amount summed for matching items. For example, a max of 5 with 3 used
			// gives 2.
			if (cartItem.getOrder().isIs_compound()) {
				BigDecimal max = new BigDecimal(cartItem.getOrder().getYouhuiMaxCount());
				BigDecimal total = app.sumMatchingAmount(cartItem);
				cacheView.countLayout.setPlusPicNeedChangeVal(""
						+ max.subtract(total));
			}
			cacheView.countLayout.setCount(String.valueOf(cartItem
					.getCount()));
		}
		return convertView;
	}
}
