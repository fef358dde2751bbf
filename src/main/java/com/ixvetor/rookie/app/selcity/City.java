/*
 * Holds one list row: the city's display name and the index letter that groups it. HotCityCallback
 * sets that letter to A–Z, "#" or the hot-city label.
 */
package com.ixvetor.rookie.app.selcity;

public final class City {

    private String name;

    private String letter;

    public final String getName() {
        return name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final String getLetter() {
        return letter;
    }

    public final void setLetter(String letter) {
        this.letter = letter;
    }

}
