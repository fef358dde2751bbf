/*
 * Accepts a coupon tap only when its minimum spend is within the cart total; otherwise it shows a
 * toast and leaves the selection unchanged.
 */
package com.ixvetor.rookie.app.adapter;

import android.app.Activity;
import android.view.View;

import com.ixvetor.rookie.app.bean.YouHuiQuanEntity;
import com.ixvetor.rookie.app.util.MessageUtil;

import java.math.BigDecimal;
import java.util.List;

final class YouHuiQuanSelClickListener implements View.OnClickListener {
	final YouHuiQuanSelAdapter adapter;
	private final YouHuiQuanEntity entity;
    YouHuiQuanSelClickListener(final YouHuiQuanSelAdapter adapter,YouHuiQuanEntity entity) {
        this.adapter=adapter;
        this.entity=entity;
    }

	@Override
	public final void onClick(final View v) {
		// compareTo <= 0 means minimum ≤ total: a minimum of 50 passes with a total of 50 but not
		// with 49.99.
		if(new BigDecimal(entity.getMin_money()).compareTo(adapter.appContext.getCartTotal())<=0){
			// The loop variable shadows the field; after the loop, entity again means the tapped
			// coupon.
			for (YouHuiQuanEntity entity : (List<YouHuiQuanEntity>)adapter.items) {
				entity.setSelcted(false);
			}
			entity.setSelcted(true);
			adapter.appContext.setCoupon(entity);
			adapter.notifyDataSetChanged();
			((Activity)adapter.context).finish();
		}else{
			MessageUtil.showToast(adapter.context,
					"没有达到该优惠券使用的最低额度", 1000);
		}
	}
}
