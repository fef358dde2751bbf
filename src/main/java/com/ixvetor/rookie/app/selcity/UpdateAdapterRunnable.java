/*
 * Builds a fresh CityAdapter over the loaded cities and attaches it to the list on the main
 * thread. Once activity.adapter is set, filtering and side-bar jumps start working.
 */
package com.ixvetor.rookie.app.selcity;

final class UpdateAdapterRunnable implements Runnable {

	final HotCityCallback callback;
	
	UpdateAdapterRunnable(HotCityCallback callback) {
		this.callback = callback;
	}

    @Override
    public final void run() {
        callback.activity.adapter = new CityAdapter(callback.activity, callback.activity.allCities);
        callback.activity.cityListView.setAdapter(callback.activity.adapter);
    }

}
