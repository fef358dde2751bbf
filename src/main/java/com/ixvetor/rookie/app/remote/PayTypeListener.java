/*
 * Receives the parsed payment-type discount list.
 */
package com.ixvetor.rookie.app.remote;

import com.ixvetor.rookie.app.bean.PayTypeYouHuiEntity;

import java.util.List;

public interface PayTypeListener {

	public void onLoaded(List<PayTypeYouHuiEntity> list);
}
