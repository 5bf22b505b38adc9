/*
 * Runs on the UI thread to hide the progress bar and start the gift filter screen with the intent
 * that GiftRedirectTask filled in.
 */
package com.app.gift.Activity;

class GiftRedirectLaunchRunnable implements Runnable {
    final GiftRedirectTask task;

    GiftRedirectLaunchRunnable(GiftRedirectTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.parent.activity.showProgressBar(false);
        task.parent.activity.startActivity(task.intent);
    }
}
