/*
 * Scrolls LogActivity's scrollView to the bottom. Being a Runnable, it can be posted to run after
 * the content has been laid out.
 */
package com.app.gift.Activity;

import android.view.View;

class LogActivityScrollRunnable implements Runnable {
    final LogActivity activity;

    LogActivityScrollRunnable(LogActivity logActivity) {
        this.activity = logActivity;
    }

    @Override
    public void run() {
        this.activity.scrollView.fullScroll(View.FOCUS_DOWN);
    }
}
