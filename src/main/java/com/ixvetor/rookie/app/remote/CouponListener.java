/*
 * Outcomes of CouponRequester: rejected or unparseable reply, loaded coupons, or network failure.
 */
package com.ixvetor.rookie.app.remote;

import java.util.List;

public interface CouponListener {

	void onResultError();

	void onListLoaded(List coupons);

	void onHttpError();

}
