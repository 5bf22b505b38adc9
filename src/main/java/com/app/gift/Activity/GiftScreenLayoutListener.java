/*
 * Acts as a one-shot global-layout hook. On the first layout pass it schedules
 * GiftScreenPostLayoutRunnable 150 ms later, then unregisters itself from sortListView's observer
 * so later passes do not schedule the panels again.
 */
package com.app.gift.Activity;

import android.view.ViewTreeObserver;

class GiftScreenLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final GiftScreenActivity2 activity;

    GiftScreenLayoutListener(GiftScreenActivity2 giftScreenActivity2) {
        this.activity = giftScreenActivity2;
    }

    @Override
    public void onGlobalLayout() {
        this.activity.handler.postDelayed(new GiftScreenPostLayoutRunnable(this), 150);
        this.activity.sortListView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }
}
