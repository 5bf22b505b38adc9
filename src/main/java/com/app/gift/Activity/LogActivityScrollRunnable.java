package com.app.gift.Activity;

class LogActivityScrollRunnable implements Runnable {
    final LogActivity activity;

    LogActivityScrollRunnable(LogActivity logActivity) {
        this.activity = logActivity;
    }

    @Override
    public void run() {
        this.activity.scrollView.fullScroll(130);
    }
}
