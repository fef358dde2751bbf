/*
 * Shows the cart held by the application object and picks one of three layouts: a list of cart
 * items, an empty cart for a logged-in user, or a login prompt. refreshView makes that choice on
 * every onResume and, for a non-empty cart, fills the coupon header with the subtotal, discount
 * and payable total from app.getCartTotal() and app.getCoupon(). The adapter wraps the app's cart
 * list and reports changes through CartUpdateCallback, while showExtraItems fills the adapter from
 * cartItems or requests them through CartItemsCallback. On destroy the app's temporary cart items
 * are replaced with an empty list.
 */
package com.ixvetor.rookie.app.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvetor.rookie.app.ActivityStack;
import com.ixvetor.rookie.app.AppContext;
import com.ixvetor.rookie.app.R;
import com.ixvetor.rookie.app.adapter.CartAdapter;
import com.ixvetor.rookie.app.adapter.CheckoutLoginListener;
import com.ixvetor.rookie.app.bean.YouHuiQuanEntity;
import com.ixvetor.rookie.app.remote.CompoundRequest;
import com.ixvetor.rookie.app.util.MessageUtil;
import com.ixvetor.rookie.app.util.StringUtil;
import com.ixvetor.rookie.app.widget.WidgetGouWucheHeader;
import com.ixvetor.rookie.app.widget.WidgetHeaderRightTxt;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class GouWuCheActivity extends Activity {
	private WidgetHeaderRightTxt header;
	ListView cartList;
	CartAdapter cartAdapter;
	AppContext app;
	/**
	 * An empty list means no extra items are held yet, so showExtraItems sends a request instead
	 * of reusing them.
	 */
	List cartItems = new ArrayList();
	/**
	 * Looked up the first time the cart is non-empty and then kept for later refreshes.
	 */
	WidgetGouWucheHeader couponHeader;
	
	private RelativeLayout nonEmptyView, emptyView, noLoginEmptyView;
	private Button gotoBuyButton;
	private TextView goLoginText, goBuyText;

	static void showExtraItems(GouWuCheActivity activity, String money){
		// Extra items already in cartItems are reused without a new request. Otherwise
		// CompoundRequest fetches them for money and CartItemsCallback handles the result.
		activity.cartAdapter.expand();
		if (!activity.cartItems.isEmpty()){
			activity.cartAdapter.setGoods(activity.cartItems);
			// Selects the position just past the cart rows: with 3 cart items the selection is 4.
			activity.cartList.setSelection(activity.app.getCartList().size() + 1);
		} else {
			CompoundRequest loader = new CompoundRequest(activity);
			loader.setListener(new CartItemsCallback(activity));
			loader.requestCompound(money);
		}
	}

	public final void refreshView(){
        // Empty cart: the logged-in empty view or the login prompt, depending on app.isLoggedIn(). A
        // non-empty cart shows the list with coupon totals.
        if(app.getCartList().isEmpty()){
        	// The clear button is hidden whenever the cart is empty, whatever the login state.
        	header.setRightTxtVisiable(View.GONE);
        	nonEmptyView.setVisibility(View.GONE);
        	if (app.isLoggedIn()){
        		emptyView.setVisibility(View.VISIBLE);
        		noLoginEmptyView.setVisibility(View.GONE);
                // A new listener is set on each refresh of an empty cart while logged in.
                findViewById(R.id.go_to_order).setOnClickListener(new OpenAllCategoryListener(this));
        	} else {
        		// 未登录
        		emptyView.setVisibility(View.GONE);
        		noLoginEmptyView.setVisibility(View.VISIBLE);
        	}
        } else {
        	emptyView.setVisibility(View.GONE);
        	noLoginEmptyView.setVisibility(View.GONE);
        	nonEmptyView.setVisibility(View.VISIBLE);
        	header.setRightTxtVisiable(View.VISIBLE);
        	// 显示优惠券信息
        	if (couponHeader == null){
        		couponHeader = (WidgetGouWucheHeader)findViewById(R.id.youhuiquan);
				// 设置使用优惠券按钮
				couponHeader.setBtnClickListener(new CheckoutLoginListener(cartAdapter));
        	}
        	if (couponHeader != null){
        		BigDecimal cartTotal = app.getCartTotal();
        		couponHeader.setXiaoji("" + cartTotal);
        		YouHuiQuanEntity quan = app.getCoupon();
        		// An empty coupon id, as judged by StringUtil.isEmpty, shows a 0 discount and the
        		// plain cart total.
        		if (StringUtil.isEmpty(quan.getId())){
        			couponHeader.setYouhui("0");
					couponHeader.setTotalPrice(""+app.getCartTotal());
        		} else {
        			BigDecimal youhuiMoney = new BigDecimal(0);
        			BigDecimal totalPrice = new BigDecimal(0);
        			// Example: total 25 with a minimum of 30 resets the coupon and keeps 25; total
        			// 40 with minimum 30 and money 10 gives a total of 30 and a discount of 10.
        			if(cartTotal.compareTo(new BigDecimal(quan.getMin_money()))<0){
        				// 重置优惠券
        				app.resetCoupon();
        				// youhuiMoney stays 0 on this path, so the header then shows no discount.
        				MessageUtil.showToast(this, "已选择的优惠券不符合本次订单优惠标准，请选择其它优惠券", 2000);
        				// 恢复为原始价格
        				totalPrice = app.getCartTotal();
        			} else {
        				youhuiMoney = new BigDecimal(quan.getMoney());

        				totalPrice = app.getCartTotal().subtract(youhuiMoney);
        			}
        			// A discount larger than the cart total would go negative and is shown as 0;
        			// example: 8 minus 10 is -2, shown as "0".
        			if(totalPrice.intValue()<0){
        				couponHeader.setTotalPrice("0");
        			} else {
        				couponHeader.setTotalPrice(""+totalPrice);
        			}
        			couponHeader.setYouhui(""+youhuiMoney);
        		}
        	}
    		// 添加到每个显示项
        	cartAdapter.setItems(app.getCartList(), cartItems);
        }
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gouwuche);
		app = (AppContext) getApplicationContext();
        header = (WidgetHeaderRightTxt)findViewById(R.id.header);
        header.setTitle("购物车");
        header.setRightTxt("清空");
        header.setRightTxtClick(new ClearCartClickListener(this));
        emptyView = (RelativeLayout)findViewById(R.id.empty_view);
        nonEmptyView = (RelativeLayout)findViewById(R.id.noempty_view);
        gotoBuyButton = (Button)findViewById(R.id.goto_buy);
        noLoginEmptyView = (RelativeLayout)findViewById(R.id.rv_nologin_emptyview);
        goLoginText = (TextView)findViewById(R.id.tv_gologin);
        goBuyText = (TextView)findViewById(R.id.tv_gotobuy);
        goLoginText.setOnClickListener(new GoLoginClickListener(this));
        goBuyText.setOnClickListener(new OpenAllCategoryListenerAlt(this));
        gotoBuyButton.setOnClickListener(new CheckoutClickListener(this));
		cartList = (ListView) findViewById(R.id.gouwuche_list);
		// The adapter is bound to the app-wide cart list, so the cart changes through
		// CartUpdateCallback.
		cartAdapter = new CartAdapter(this, app.getCartList());
		// The activity and callback are attached before setAdapter, so the adapter has both when
		// the list first binds rows.
		cartAdapter.setActivity(this);
		cartAdapter.setListener(new CartUpdateCallback(this));
		cartList.setAdapter(cartAdapter);
		// getInstance() is called before this activity is added to the stack.
		ActivityStack.getInstance();
		ActivityStack.add(this);
		
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Leaving the cart screen for good clears the app's temporary cart items by handing it a
		// new empty list.
		app.setTempCartItems(new ArrayList());
	}


	@Override
	protected void onResume() {
		super.onResume();
		// Refreshing here picks up cart, coupon or login changes made while this screen was in the
		// background.
		refreshView();
	}

	
}
