/*
 * Feeds a list of City objects to a ListView and lets the side bar jump to a letter group.
 * getPositionForSection scans for the first city whose letter starts with a given char, and
 * getView uses it to show a group header only on that row. updateData, used by the filter, can
 * swap in a new list, and every lookup reads whichever list is current.
 */
package com.ixvetor.rookie.app.selcity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.ixvetor.rookie.app.R;

import java.util.List;

public final class CityAdapter extends BaseAdapter implements SectionIndexer {

    private List cities = null;
    private Context context;

    public CityAdapter(Context context, List cities) {
        this.context = context;
        this.cities = cities;
    }

    @SuppressWarnings("unchecked")
    public final void updateData(List cities) {
        this.cities = cities;
        notifyDataSetChanged();
    }

    @Override
    public final int getCount() {
        return this.cities.size();
    }

    @Override
    public final Object getItem(int position) {
        return cities.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // Ids are just positions, so they change whenever the filter replaces the list.
        return position;
    }

    @Override
    public final int getPositionForSection(int section) {
        // Linear scan, so the first matching row wins. For section 'B' (66) it returns the index
        // of the first city whose uppercased letter starts with B, or -1 if no city does.
        for (int i = 0; i < getCount(); i++) {
            City city = (City) cities.get(i);
            String letter = city.getLetter();
            char firstChar = letter.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public final int getSectionForPosition(int position) {
        City city = (City) cities.get(position);
        // Returns the first char of the letter as it is, e.g. 'A' for "A" or '热' for the hot-city
        // label, so all hot cities share one section.
        return city.getLetter().charAt(0);
    }

    @Override
    public final Object[] getSections() {
        return null;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        CityViewHolder holder = null;
        City city = (City) cities.get(position);
        if (convertView == null) {
            holder = new CityViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_city_list, null);
            holder.titleView = (TextView) convertView.findViewById(R.id.title);
            holder.catalogView = (TextView) convertView.findViewById(R.id.catalog);
            // The holder is stored as the tag, so a recycled row skips the findViewById calls.
            convertView.setTag(holder);
        } else {
            holder = (CityViewHolder) convertView.getTag();
        }
        // 根据position获取分类的首字母的char ascii值
        int section = getSectionForPosition(position);
        // 如果当前位置等于该分类首字母的Char的位置，则认为是第一次出现
        if (position == getPositionForSection(section)) {
            // Example: among the hot cities only the first row shows the "热门城市" header, because
            // their shared section maps back to that first index; the others hide it.
            holder.catalogView.setVisibility(View.VISIBLE);
            holder.catalogView.setText(city.getLetter());
        } else {
            holder.catalogView.setVisibility(View.GONE);
        }
        holder.titleView.setText(((City) cities.get(position)).getName());
        return convertView;
    }

}
