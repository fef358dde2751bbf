/*
 * Receives the parsed middle-section items after a successful reply.
 */
package com.ixvetor.rookie.app.remote;

import com.ixvetor.rookie.app.bean.MidTypeInfo;

import java.util.List;

public interface AdvertNewsListener {
	
	public void onLoaded(List<MidTypeInfo> list);

}
