/*
 * Scrolls the city list to the first city under the letter chosen on the side bar.
 */
package com.ixvetor.rookie.app.selcity;

final class LetterSelectListener implements LetterChangeListener {

    final XuanzeChengshiActivity activity;

    LetterSelectListener(XuanzeChengshiActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLetterChanged(String letter) {
        // Before the list loads there is no adapter, and a letter with no cities returns -1, so in
        // both cases the scroll is left unchanged.
        if (activity.adapter != null) {
            int position = activity.adapter.getPositionForSection(letter.charAt(0));
            if (position != -1) {
                activity.cityListView.setSelection(position);
            }
        }
    }

}
