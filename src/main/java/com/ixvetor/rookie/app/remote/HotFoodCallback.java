/*
 * Receives hot items, or notice that parsing or the request failed.
 */
package com.ixvetor.rookie.app.remote;

import java.util.List;

public interface HotFoodCallback {

	@SuppressWarnings("rawtypes")
	public  void onHotFoodLoaded(List foodEntityList);
	
	public void onParseFailed();
	
	public void onRequestFailed();
}
