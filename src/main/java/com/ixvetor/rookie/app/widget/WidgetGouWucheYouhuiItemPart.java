/*
 * Shows one priced row inside a bundle group: a name, a unit price, a quantity counter
 * (AddCutLayout) and a subtotal. The container sets the max count, listener and activity, then
 * calls setCutAddClickListener and initData; initData needs maxCount to be set already. Counter
 * events update the subtotal and the pending count, and they add or remove this row's order in
 * AppContext's checked list before telling the AddCutListener. getDingdanCount and getDingdanInfo
 * then let the container put the chosen quantity into the cart.
 */
package com.ixvetor.rookie.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvetor.rookie.app.AppContext;
import com.ixvetor.rookie.app.R;
import com.ixvetor.rookie.app.bean.CartItemEntity;
import com.ixvetor.rookie.app.bean.CompoundItem;
import com.ixvetor.rookie.app.bean.OrderEntity;
import com.ixvetor.rookie.app.ui.GouWuCheActivity;
import com.ixvetor.rookie.app.util.MoneyUtil;
import com.ixvetor.rookie.app.util.StringUtil;

import java.math.BigDecimal;

public class WidgetGouWucheYouhuiItemPart extends RelativeLayout {

	/**
	 * Callback for the container, fired after this row has already updated AppContext's checked
	 * orders.
	 */
	public interface AddCutListener {

		void addClick();
		void cutClick();
	}

	private Context context;
	
	private TextView price ,name;
	TextView xiaoji;
	AppContext appContext;
	CompoundItem info;
	private int maxCount;
	private GouWuCheActivity activity;
	public AddCutListener addCutListener;
	private AddCutLayout count_add_cut;
	/**
	 * Latest count from the counter, as a string; null until the counter first reports a change.
	 */
	String nowOrderCount;
	public WidgetGouWucheYouhuiItemPart(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.intiUi(context,attrs);
	}
	public WidgetGouWucheYouhuiItemPart(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.intiUi(context,attrs);
	}
	public WidgetGouWucheYouhuiItemPart(Context context) {
		super(context);
		this.intiUi(context,null);
	}
	private void intiUi(Context context,AttributeSet attrs){
		appContext = (AppContext)context.getApplicationContext();
		this.context = context;
		
		LayoutInflater inflater = LayoutInflater.from(context);
		inflater.inflate(R.layout.item_gouwuche_youhuican, this);

		this.name = (TextView) this.findViewById(R.id.name);
		this.price = (TextView) this.findViewById(R.id.price);
		this.xiaoji = (TextView) this.findViewById(R.id.total_price);
		this.count_add_cut = (AddCutLayout) this.findViewById(R.id.count_add_cut);
		
		// The cut image changes when the count reaches "0", and trying to add past the limit shows
		// the message below.
		count_add_cut.setCutPicNeedChange(true);
		count_add_cut.setCutPicNeedChangeVal("0");
		
		count_add_cut.setNeedShowCannotAddInfo(true);
		count_add_cut.setCannotAddInfo("当前的配餐已达到最大可选数量,请删除该配餐下其他商品后重试");
		
	}
	
	/**
	 * A null or empty count gives 0; otherwise the string is parsed, so "3" gives 3.
	 */
	public int getDingdanCount(){
		if(StringUtil.isEmpty(nowOrderCount)){
			return 0;
		}else{
			return Integer.valueOf(nowOrderCount);
		}
	}
	/**
	 * Builds a new OrderEntity from the current item on every call and flags it as a compound
	 * order. initData must have set the item first.
	 */
	public OrderEntity getDingdanInfo() {
		OrderEntity orderInfo = new OrderEntity();
		
		orderInfo.setId(info.getId());
		orderInfo.setDefaultprice(info.getUnit());
		orderInfo.setSaleprice(info.getDefaultPrice());
		orderInfo.setName(info.getNum());
		
		// 如果要加钱
		orderInfo.setNeedAddJiner(info.isNeedAddJiner());
		// 如果小于某个数字要加某个钱
		orderInfo.setYouhuiMinMoney(info.getIsScore());
		// 最优最多产品个数
		orderInfo.setYouhuiMaxCount(info.getName());
		orderInfo.setIs_compound(true);
		orderInfo.setYouhuiTypeId(info.getYouhuiTypeId());
		
		return orderInfo;
	}
	public int getMax(){
		return this.maxCount;
	}
	public CompoundItem getNowInfo(){
		return info;
	}
	/**
	 * Stores the item, which every later read of this row uses.
	 */
	public void initData(final CompoundItem info){
		this.info = info;
		this.name.setText(info.getNum());
		// 单价
		StringBuffer priceSB = new StringBuffer();
		priceSB.append(info.getDefaultPrice());
		priceSB.append(" ");
		priceSB.append("元/份");
		this.price.setText(priceSB.toString());
		// The subtotal starts at "0", matching the counter reset below.
		this.xiaoji.setText("0");
		
		  // A maxCount of 0 skips the cart lookup and passes "10000" as the limit.
		  if(maxCount != 0){
			 
			  CartItemEntity filter = new CartItemEntity();
			  filter.setYouhuiId(info.getYouhuiTypeId());
			  BigDecimal sumGouwucheCompoundAmount = appContext.sumMatchingAmount(filter);

			  BigDecimal bigDecimal = new BigDecimal(maxCount);
			  // Example: maxCount 5, with 2 already in the cart under this discount type, leaves a
			  // limit of 3.
			  bigDecimal = bigDecimal.subtract(sumGouwucheCompoundAmount);
			  this.count_add_cut.setPlusPicNeedChangeVal(bigDecimal+"");
		  }else{ 
			  this.count_add_cut.setPlusPicNeedChangeVal("10000");
		  }
		  
		this.count_add_cut.setCount("0");
		// Each row resets AppContext's checked orders when it is filled, so a rebuilt group starts
		// with none checked.
		appContext.clearChecked();
	}
	public void setActivity(GouWuCheActivity activity) {
		this.activity = activity;
	}
	public void setAddCutListener(AddCutListener addCutListener) {
		this.addCutListener = addCutListener;
	}
	
	public void setCutAddClickListener(){
		count_add_cut.setCountChangeListener(new AddCutLayout.CountChangeListener() {
			
			@Override
			public void countChange(String count) {
				// The subtotal is unit price times count, computed through MoneyUtil; a price of
				// 12 and a count of "3" show 36.
				BigDecimal total=MoneyUtil.multiplyMoney(info.getDefaultPrice(), count);
				xiaoji.setText(total+"");
				nowOrderCount = count;
			}
			
			@Override
			public void countAdd() {
				// AppContext is updated before the container's listener is told.
				appContext.addCheckedOrder(getDingdanInfo());
				if(addCutListener!=null){
					addCutListener.addClick();
				}
			}

			@Override
			public void countCutToZero() {
				
			}

			@Override
			public void countDel() {
				appContext.removeCheckedOrder(getDingdanInfo());
				if(addCutListener!=null){
					addCutListener.cutClick();
				}
			}
		});
	}
	/**
	 * Updates the counter's limit, then asks the counter to refresh its add image for that new
	 * limit.
	 */
	public void setCutAddMaxNum(String max){
		this.count_add_cut.setPlusPicNeedChangeVal(max);
		count_add_cut.notifyAddPic();
	}
	public void setMaxCount(int maxCount) {
		this.maxCount = maxCount;
	}
	
	
}
