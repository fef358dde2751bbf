/*
 * Receives the parsed hot exchange list.
 */
package com.ixvetor.rookie.app.remote;

import com.ixvetor.rookie.app.bean.JiFenTuijianEntity;

import java.util.List;

public interface HotExchangeListener {
	
	public void onLoaded(List<JiFenTuijianEntity> list);

}
