package com.app.gift.Activity;

import android.view.View;

import com.app.gift.bean.GridState;

import de.greenrobot.event.EventBus;

/**
 * Resets the pager to the activity's current index without animation, then updates the raider
 * layout and grid state for the given position.
 */
class SpecialPageRunnable implements Runnable {

    final SpecialActivity activity;
    final int position;

    SpecialPageRunnable(SpecialActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void run() {
        activity.viewPager.setCurrentItem(activity.currentIndex, false);
        // Position 0 hides the raider layout and posts GridState with the third flag true. Other
        // positions post it false and show the layout.
        if (position == 0) {
            activity.raiderLayout.setVisibility(View.INVISIBLE);
            EventBus.getDefault().post(new GridState(activity.selectedTab, activity.viewPager.getCurrentItem(), true, false));
        } else {
            EventBus.getDefault().post(new GridState(activity.selectedTab, activity.viewPager.getCurrentItem(), false, false));
            activity.raiderLayout.setVisibility(View.VISIBLE);
        }
    }
}
