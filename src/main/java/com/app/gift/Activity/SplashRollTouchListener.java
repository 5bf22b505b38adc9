/*
 * Relays touch events from the splash screen's RollPagerView to SplashActivity.onGuideTouch along
 * with the page position, logging each event first.
 */
package com.app.gift.Activity;

import android.view.MotionEvent;

import com.app.gift.Widget.RollPagerView;
import com.app.gift.util.Logger;

class SplashRollTouchListener implements RollPagerView.onTouchListener {
    final SplashActivity activity;

    SplashRollTouchListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTouchListener(MotionEvent event, int position) {
        Logger.log(activity.TAG, "position:" + position + "event:" + event);
        activity.onGuideTouch(event, position);
    }
}
