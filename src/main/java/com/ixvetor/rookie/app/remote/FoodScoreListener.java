/*
 * Receives the parsed score summary for one food item.
 */
package com.ixvetor.rookie.app.remote;

import com.ixvetor.rookie.app.bean.PinjiaNeirongEntity;

public interface FoodScoreListener {
	
	public void onScoreLoaded(PinjiaNeirongEntity entity);

}
