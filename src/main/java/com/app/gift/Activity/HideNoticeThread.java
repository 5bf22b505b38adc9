/*
 * Runs on a background thread and queues HideNoticeRunnable on the main looper 20 times, 100 ms
 * apart. This retries the notice removal for about two seconds.
 */
package com.app.gift.Activity;

import android.os.Handler;
import android.os.Looper;

class HideNoticeThread extends Thread {

    final PublicWebActivity activity;

    HideNoticeThread(PublicWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        int i = 0;
        // Each pass posts to the main thread, because the WebView is touched there. Sleeping
        // between posts spreads the 20 attempts out instead of firing them all at once.
        while (i < 20){
            i ++;
            try {
                new Handler(Looper.getMainLooper()).post(new HideNoticeRunnable(this));
                sleep(100);
            }catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
