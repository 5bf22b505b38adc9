package com.app.gift.Activity;

import android.view.View;

import com.app.gift.bean.GridState;

import de.greenrobot.event.EventBus;

/**
 * Resets the pager to the activity's current index without animation, then updates the raider
 * layout and grid state for the page's is_raider flag.
 */
class SpecialPageRunnable implements Runnable {

    final SpecialActivity activity;
    final int isRaider;

    SpecialPageRunnable(SpecialActivity activity, int isRaider) {
        this.activity = activity;
        this.isRaider = isRaider;
    }

    @Override
    public void run() {
        activity.viewPager.setCurrentItem(activity.currentIndex, false);
        // is_raider 0 hides the raider layout and posts GridState with the third flag true. Other
        // values post it false and show the layout.
        if (isRaider == 0) {
            activity.raiderLayout.setVisibility(View.INVISIBLE);
            EventBus.getDefault().post(new GridState(activity.selectedTab, activity.viewPager.getCurrentItem(), true, false));
        } else {
            EventBus.getDefault().post(new GridState(activity.selectedTab, activity.viewPager.getCurrentItem(), false, false));
            activity.raiderLayout.setVisibility(View.VISIBLE);
        }
    }
}
