/*
 * Returns the tapped city's name to the calling screen and closes it.
 */
package com.ixvetor.rookie.app.selcity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class CityItemClickListener implements AdapterView.OnItemClickListener {

    final XuanzeChengshiActivity activity;

    CityItemClickListener(XuanzeChengshiActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        // Reads from the adapter rather than allCities, so the position matches the list as it is
        // currently filtered.
        City city = (City) activity.adapter.getItem(position);
        String cityName = city.getName();
        Intent intent = new Intent();
        intent.putExtra("city", cityName);
        // The caller receives result code 110 with the name under the "city" extra.
        activity.setResult(110, intent);
        activity.finish();
    }

}
