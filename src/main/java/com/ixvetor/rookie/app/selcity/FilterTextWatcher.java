/*
 * Rebuilds the visible city list on every edit of the search field. It reads the activity's full
 * list and keeps cities whose name contains the typed text or whose pinyin starts with it. It then
 * sorts the result with the activity's comparator and hands it to the adapter.
 */
package com.ixvetor.rookie.app.selcity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Filters the city list by name or pinyin prefix as the user types.
 */
final class FilterTextWatcher implements TextWatcher {

    final XuanzeChengshiActivity activity;

    FilterTextWatcher(XuanzeChengshiActivity activity) {
        this.activity = activity;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // Nothing to filter until the city list has been loaded
        if (activity.allCities == null || activity.adapter == null) {
            return;
        }
        String filterStr = s.toString();
        List filterList = new ArrayList();
        if (TextUtils.isEmpty(filterStr)) {
            // With empty text the full list itself is used, so the sort below reorders allCities
            // in place.
            filterList = activity.allCities;
        } else {
            filterList.clear();
            for (Iterator iterator = activity.allCities.iterator(); iterator.hasNext();) {
                City city = (City) iterator.next();
                String name = city.getName();
                // Both checks are case-sensitive tests on the raw typed text: a substring match on
                // the name and a prefix match on its pinyin.
                if (name.indexOf(filterStr) != -1 || activity.pinyinHelper.toPinyin(name).startsWith(filterStr)) {
                    filterList.add(city);
                }
            }
        }
        // Collections.sort is stable, so cities with the same letter keep the order they were
        // loaded in.
        Collections.sort(filterList, activity.cityComparator);
        activity.adapter.updateData(filterList);
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }

}
