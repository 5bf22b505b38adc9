/*
 * Guide-pager callback that, when next is clicked, starts MainActivity and finishes the splash
 * activity so Back does not return to it.
 */
package com.app.gift.Activity;

import android.content.Intent;

import com.app.gift.Adapter.OnGuideNextListener;

class SplashNavigationCallbackImpl implements OnGuideNextListener {
    final SplashActivity activity;

    SplashNavigationCallbackImpl(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNextClicked() {
        activity.startActivity(new Intent().setClass(activity, MainActivity.class));
        activity.finish();
    }
}
