package com.app.gift.Activity;

/**
 * Posted by the scene branch; hides the progress bar, then starts the intent.
 */
class GiftRedirectLaunchRunnableAlt implements Runnable {
    final GiftRedirectTask task;

    GiftRedirectLaunchRunnableAlt(GiftRedirectTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.parent.activity.showProgressBar(false);
        task.parent.activity.startActivity(task.intent);
    }
}
