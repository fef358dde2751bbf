package com.ixvetor.rookie.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvetor.rookie.app.AppContext;
import com.ixvetor.rookie.app.R;
import com.ixvetor.rookie.app.bean.CompoundEntity;
import com.ixvetor.rookie.app.bean.CompoundItem;
import com.ixvetor.rookie.app.bean.OrderEntity;
import com.ixvetor.rookie.app.ui.GouWuCheActivity;
import com.ixvetor.rookie.app.util.MessageUtil;

import java.util.List;

/**
 * Shows one bundle group in the cart: a title, one WidgetGouWucheYouhuiItemPart row per
 * CompoundItem, and an add button that moves the chosen quantities into the cart held by
 * AppContext. setActivity must run before initData, because each row receives the activity when it
 * is created. It must also run before any add click, which calls refreshView on that activity.
 * initData rebuilds the rows and wires each row's add and cut events so that the other rows get a
 * new upper limit. That shared cap is the entity's max number minus what the cart already holds
 * for this bundle.
 */
public class WidgetGouWucheYouhuiItem extends RelativeLayout {

	private TextView title ;
	private Button add_btn;
	LinearLayout info_lay;
	/**
	 * Set only through setActivity; null until then.
	 */
	GouWuCheActivity activity;
	AppContext appContext;
	private Context context;
	private CompoundEntity info;
	public WidgetGouWucheYouhuiItem(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.intiUi(context,attrs);
	}
	public WidgetGouWucheYouhuiItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.intiUi(context,attrs);
	}
	public WidgetGouWucheYouhuiItem(Context context) {
		super(context);
		this.intiUi(context,null);
	}
	private void intiUi(final Context context,AttributeSet attrs){
		this.context  = context;
		appContext = (AppContext)context.getApplicationContext();;
		LayoutInflater inflater = LayoutInflater.from(context);
		inflater.inflate(R.layout.widget_gouwuche_selcompand_item, this);
		
		title = (TextView) this.findViewById(R.id.title);
		info_lay = (LinearLayout) this.findViewById(R.id.info_lay);
		add_btn = (Button) this.findViewById(R.id.add_btn);
		
		add_btn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Stays true only if every row has a zero count, which triggers the toast below.
				boolean needShowError = true;
				for(int i=0;i<info_lay.getChildCount();i++){
					// The cast holds because initData puts only part rows into info_lay.
					WidgetGouWucheYouhuiItemPart part = (WidgetGouWucheYouhuiItemPart) info_lay.getChildAt(i);
					int dingdanCount = part.getDingdanCount();
					OrderEntity dingdanInfo = part.getDingdanInfo();
					if(dingdanCount != 0){
						needShowError = false;
						appContext.addCartOrder(dingdanInfo, dingdanCount);
					}
				}
				if(needShowError){
					MessageUtil.showToast(context, "请选择配餐数量噢", 3000);
				}
				// Runs whether or not anything was added, so checked orders are cleared and the
				// screen refreshes even after the toast.
				appContext.clearChecked();
				activity.refreshView();
			}
		});
		
		
		
	}
	
	public void initData(final CompoundEntity info){
		this.title.setText(info.getName());
		// Removing the old rows first lets initData run again for new data without duplicating
		// rows.
		info_lay.removeAllViews();
		
		// Read once here and captured by the listeners, so later limits use the cart amount as it
		// stood when initData ran.
		final int alreadyAddCount = appContext.sumCompoundAmount(info);
		// max_num must be a decimal integer string, or Integer.valueOf throws
		// NumberFormatException.
		final int maxNum = Integer.valueOf(info.getMax_num());
		List<CompoundItem> compoundList = info.getCompoundList();
		for (CompoundItem compoundItemToAdd : compoundList) {
			final WidgetGouWucheYouhuiItemPart part = new WidgetGouWucheYouhuiItemPart(context);
			part.setActivity(activity);
			part.setMaxCount(maxNum);
			part.setAddCutListener(new WidgetGouWucheYouhuiItemPart.AddCutListener() {
				@Override
				public void addClick() {
					for(int i=0;i<info_lay.getChildCount();i++){
						WidgetGouWucheYouhuiItemPart itemPart = (WidgetGouWucheYouhuiItemPart) info_lay.getChildAt(i);
						
						// The clicked row keeps its own limit; only the other rows are
						// recalculated.
						if(part.equals(itemPart)){
							continue;
						}
						//其他的item需要重新计算可加的最大值
						int sum = appContext.sumDiscountFor(itemPart.getNowInfo());
						// Example: maxNum 5, alreadyAddCount 2 and sum 1 for this row give a new
						// limit of 2.
						int res=maxNum-alreadyAddCount-sum;
						
						itemPart.setCutAddMaxNum(""+res);
					}
				}
				@Override
				public void cutClick() {
					for(int i=0;i<info_lay.getChildCount();i++){
						WidgetGouWucheYouhuiItemPart itemPart = (WidgetGouWucheYouhuiItemPart) info_lay.getChildAt(i);
						
						if(part.equals(itemPart)){
							continue;
						}
						//其他的item需要重新计算可加的最大值
						int sum = appContext.sumDiscountFor(itemPart.getNowInfo());
						// Same recalculation as addClick, run after the clicked row has removed
						// its checked order.
						int res=maxNum-alreadyAddCount-sum;
						
						itemPart.setCutAddMaxNum(""+res);
					}
				}
			});
			// Without this call, counter changes reach neither the row's subtotal nor the listener
			// above.
			part.setCutAddClickListener();
			// setMaxCount runs first because initData reads maxCount to set the counter's upper
			// limit.
			part.initData(compoundItemToAdd);
			info_lay.addView(part);
		}
	}
	public void setActivity(GouWuCheActivity activity) {
		this.activity = activity;
	}
	public void setTitle(String title) {
		this.title.setText(title);
	}
	 
	
}
