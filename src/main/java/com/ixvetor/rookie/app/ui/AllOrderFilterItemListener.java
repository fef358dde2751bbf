/*
 * Turns a tap on the time filter into a fresh order load for the chosen period.
 */
package com.ixvetor.rookie.app.ui;

import com.ixvetor.rookie.app.widget.WidgetSeltime;

final class AllOrderFilterItemListener implements
		WidgetSeltime.ItemClickListener {

	final AllOrderActivity activity;

	AllOrderFilterItemListener(AllOrderActivity activity) {
		
		this.activity = activity;
	}
	
	public final void itemClick(int nPos) {
		
		// Positions 0, 1 and 2 map to the three ranges. Any other position keeps the previous
		// range but still reloads.
		if(nPos==0)
		{
			this.activity.timeRange="month";
		}
		else if(1==nPos)
		{
			this.activity.timeRange="halfyear";
		}
		else if(2==nPos)
		{
			this.activity.timeRange="halfyearago";
		}
		
		this.activity.refreshing=true;
		
		// Load-more stays off until AllOrderCallback turns it back on after a non-empty result.
		this.activity.orderList.setPullLoadEnable(false); 
		
		this.activity.loadOrders("", this.activity.timeRange, true);
	}
}
