/*
 * Switches SecondActivity's bottom tabs by hiding all four fragment slots in one transaction and
 * then showing the chosen one, creating tabs 1, 2 and 3 the first time they are picked. After
 * committing, it sets the shared cart count from that tab's level and updates the header title and
 * city area.
 */
package com.ixvetor.rookie.app.ui;

import android.support.v4.app.FragmentTransaction;

import com.ixvetor.rookie.app.R;
import com.ixvetor.rookie.app.bean.CartState;
import com.ixvetor.rookie.app.ui.mine.MineFragment;
import com.ixvetor.rookie.app.ui.mine.OrderFragment;
import com.ixvetor.rookie.app.ui.mine.YulanFragment;
import com.ixvetor.rookie.app.widget.WidgetBottomLay;

final class SecondActivityTabChangeListener implements WidgetBottomLay.TabChangeListener {
    final SecondActivity activity;

    SecondActivityTabChangeListener(SecondActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void tabChange(int index) {
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        // Hiding every non-null slot first leaves only the chosen tab's fragment visible after the
        // commit.
        if (activity.fragments[0] != null) {
            transaction.hide(activity.fragments[0]);
        }
        if (activity.fragments[1] != null) {
            transaction.hide(activity.fragments[1]);
        }
        if (activity.fragments[2] != null) {
            transaction.hide(activity.fragments[2]);
        }
        if (activity.fragments[3] != null) {
            transaction.hide(activity.fragments[3]);
        }

        switch (index) {
            case 0:
                // Tab 0 is shown without a null check, so its fragment must already exist; the
                // other slots may be null.
                transaction.show(activity.fragments[0]);
                break;
            case 2:
                // A new fragment is added rather than shown, and storing it in the slot sends
                // later picks down the show branch.
                if (activity.fragments[2] == null) {
                    activity.fragments[2] = new OrderFragment();
                    transaction.add(R.id.fragment_lay, activity.fragments[2]);
                } else {
                    transaction.show(activity.fragments[2]);
                }
                break;
            case 3:
                if (activity.fragments[3] == null) {
                    activity.fragments[3] = new MineFragment();
                    transaction.add(R.id.fragment_lay, activity.fragments[3]);
                } else {
                    transaction.show(activity.fragments[3]);
                }
                break;
            case 1:
                if (activity.fragments[1] == null) {
                    activity.fragments[1] = new YulanFragment();
                    transaction.add(R.id.fragment_lay, activity.fragments[1]);
                    ((YulanFragment) activity.fragments[1]).setPlaceholderImage(SecondActivity.bottomLay.getShopPic());
                } else {
                    transaction.show(activity.fragments[1]);
                }
                break;
        }
        // commitAllowingStateLoss lets the switch go through even after the activity state is
        // saved, though that change may be lost on restore.
        transaction.commitAllowingStateLoss();

        // index also picks the level and title, so both arrays need at least four entries; index
        // 2, for example, sets count to levels[2] and the title to tabTitles[2].
        CartState.count = CartState.levels[index];
        activity.header.setTitle(SecondActivity.tabTitles[index]);
        // Only tab 0 shows the city area in the header.
        if (index == 0) {
            activity.header.showCityLay();
        } else {
            activity.header.hiddenCityLay();
        }
    }
}
