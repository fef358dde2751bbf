/*
 * Sorts cities by their letter string for the filtered list.
 */
package com.ixvetor.rookie.app.selcity;

import java.util.Comparator;

/**
 * Orders cities by their index letter; "@" goes first and "#" goes last.
 */
public final class CityComparator implements Comparator {

    @SuppressWarnings("unchecked")
    @Override
    public final int compare(Object o1, Object o2) {
        City city1 = (City) o1;
        City city2 = (City) o2;
        // The special cases are checked before compareTo, so "@" and "#" win over ordinary
        // letters. Other letters use String.compareTo, so "A" sorts before "B" and the hot-city
        // label sorts after "Z".
        if (city1.getLetter().equals("@") || city2.getLetter().equals("#")) {
            return -1;
        } else if (city1.getLetter().equals("#") || city2.getLetter().equals("@")) {
            return 1;
        } else {
            return city1.getLetter().compareTo(city2.getLetter());
        }
    }

}
