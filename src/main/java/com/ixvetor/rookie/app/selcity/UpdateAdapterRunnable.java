package com.ixvetor.rookie.app.selcity;

final class UpdateAdapterRunnable implements Runnable {

	final HotCityCallback outer;
	
	UpdateAdapterRunnable(HotCityCallback call) {
		this.outer = call;
	}

    @Override
    public final void run() {
        // A new adapter replaces any earlier one. LetterSelectListener and FilterTextWatcher read
        // it from activity.adapter.
        outer.activity.adapter = new CityAdapter(outer.activity, outer.activity.allCities);
        outer.activity.cityListView.setAdapter(outer.activity.adapter);
    }

}
