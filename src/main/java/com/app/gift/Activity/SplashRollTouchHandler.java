package com.app.gift.Activity;

import android.view.MotionEvent;

import com.app.gift.Widget.RollPagerView;
import com.app.gift.util.Logger;

/**
 * Same behavior as SplashRollTouchListener: logs the touch and page position, then passes both to
 * onGuideTouch.
 */
class SplashRollTouchHandler implements RollPagerView.onTouchListener {
    final SplashActivity activity;

    SplashRollTouchHandler(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTouchListener(MotionEvent motionEvent, int n) {
        Logger.log(this.activity.TAG, "position:" + n + "event:" + motionEvent);
        this.activity.onGuideTouch(motionEvent, n);
    }
}
