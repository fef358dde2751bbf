/*
 * Shows a bottom navigation bar of four tabs, inflated from a layout, plus a cart-count badge.
 * Tabs 0 and 3 switch in place: a click stores the matching CartState level, then setCurrentTab
 * marks that tab's icon and label as selected and reports the index to the TabChangeListener. Tabs
 * 1 and 2 instead start QuanbuFenleiActivity and GouWuCheActivity. setShopCount shows the badge
 * only for a non-zero count.
 */
package com.ixvetor.rookie.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvetor.rookie.app.AppContext;
import com.ixvetor.rookie.app.R;
import com.ixvetor.rookie.app.bean.CartState;
import com.ixvetor.rookie.app.ui.GouWuCheActivity;
import com.ixvetor.rookie.app.ui.QuanbuFenleiActivity;
import com.ixvetor.rookie.app.util.ActivityUtil;

public class WidgetBottomLay extends RelativeLayout {
	int currentTab = 0;
	private Context mContext;
	private RelativeLayout youhuiLay, yulanLay, shopLay, myLay,shop_count_lay;
	private TextView youhuiTxt, yulanTxt, shopTxt, myTxt,shopCount;
	private ImageView youhuiPic, yulanPic, shopPic, myPic;
	private TabChangeListener listener;
	private AppContext appContext;

	public WidgetBottomLay(Context context) {
		super(context);
		intiUi(context);
	}

	public WidgetBottomLay(Context context, AttributeSet attrs) {
		super(context, attrs);
		intiUi(context);
	}

	public WidgetBottomLay(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		intiUi(context);
	}

	/**
	 * All three constructors end here, so the click handlers are wired however the view is
	 * created.
	 */
	private void intiUi(final Context context) {
		mContext = context;
		appContext = (AppContext) mContext.getApplicationContext();
		LayoutInflater.from(mContext).inflate(R.layout.widget_bottom_lay, this);
		shopCount=(TextView)findViewById(R.id.shop_count);
		youhuiPic = (ImageView) findViewById(R.id.youhui_pic);
		yulanPic = (ImageView) findViewById(R.id.yulan_pic);
		shopPic = (ImageView) findViewById(R.id.shop_pic);
		shop_count_lay=(RelativeLayout)findViewById(R.id.shop_count_lay);
		myPic = (ImageView) findViewById(R.id.my_pic);
		youhuiLay = (RelativeLayout) findViewById(R.id.youhui_lay);
		yulanLay = (RelativeLayout) findViewById(R.id.yulan_lay);
		shopLay = (RelativeLayout) findViewById(R.id.shop_lay);
		myLay = (RelativeLayout) findViewById(R.id.my_lay);
		youhuiTxt = (TextView) findViewById(R.id.youhui_txt);
		yulanTxt = (TextView) findViewById(R.id.yulan_txt);
		shopTxt = (TextView) findViewById(R.id.shop_txt);
		myTxt = (TextView) findViewById(R.id.my_txt);
		youhuiLay.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				// Runs on every click, even when tab 0 is already current; only the tab switch is
				// skipped.
				CartState.count=CartState.levels[0];
				if (currentTab != 0) {
					setCurrentTab(0);
				}
			}
		});
		yulanLay.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				// Starts an activity and does not change currentTab or the selected states.
				ActivityUtil.startActivity(context,
						QuanbuFenleiActivity.class);
			}
		});
		shopLay.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				ActivityUtil.startActivity(context, GouWuCheActivity.class);
			}
		});
		myLay.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				CartState.count=CartState.levels[3];
				if (currentTab != 3) {
					setCurrentTab(3);
				}
			}
		});
	}
	public ImageView getShopPic(){
		return shopPic;
	}
	/**
	 * Handles only indexes 0, 1 and 3. Any other index, 2 included, leaves the selected states
	 * unchanged but is still passed to the listener.
	 */
	public void setCurrentTab(int currentTab) {
		if (currentTab == 0) {
			youhuiPic.setSelected(true);
			youhuiTxt.setSelected(true);
			yulanPic.setSelected(false);
			yulanTxt.setSelected(false);
			shopPic.setSelected(false);
			shopTxt.setSelected(false);
			myPic.setSelected(false);
			myTxt.setSelected(false);
		} else if (1 == currentTab) {
			youhuiPic.setSelected(false);
			youhuiTxt.setSelected(false);
			yulanPic.setSelected(true);
			yulanTxt.setSelected(true);
			shopPic.setSelected(false);
			shopTxt.setSelected(false);
			myPic.setSelected(false);
			myTxt.setSelected(false);
		} else if (3 == currentTab) {
			youhuiPic.setSelected(false);
			youhuiTxt.setSelected(false);
			yulanPic.setSelected(false);
			yulanTxt.setSelected(false);
			shopPic.setSelected(false);
			shopTxt.setSelected(false);
			myPic.setSelected(true);
			myTxt.setSelected(true);
		}
		if (listener != null) {
			listener.tabChange(currentTab);
			// The stored tab changes only when a listener is set. The click handlers compare
			// against this value before calling setCurrentTab.
			this.currentTab = currentTab;
		}
		
	}
	public void setShopCount(int count){
		// The text is set in both branches, so it already reads 0 while the badge is hidden.
		// Negative counts are shown.
		if(count==0){
			shopCount.setText(count+"");
			shop_count_lay.setVisibility(View.GONE);
		}else{
			shopCount.setText(count+"");
			shop_count_lay.setVisibility(View.VISIBLE);
		}
	}
	public void setTabChangeListener(TabChangeListener listener) {
		this.listener = listener;
	}

	public interface TabChangeListener {
		public void tabChange(int index);
	}
}
