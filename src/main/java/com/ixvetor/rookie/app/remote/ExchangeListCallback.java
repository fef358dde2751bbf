/*
 * Callback receiving the exchange-item list, or notice that none exist.
 */
package com.ixvetor.rookie.app.remote;

import java.util.List;

public interface ExchangeListCallback {

	@SuppressWarnings("rawtypes")
	public void onExchangeListLoaded(List exchangeList);

	public void onEmpty();
}
