/*
 * Removes a notice element from the page shown in the activity's WebView by running a small script
 * in it. HideNoticeThread queues this runnable, so it runs on the main thread.
 */
package com.app.gift.Activity;

class HideNoticeRunnable implements Runnable{

    /**
     * The owning thread; the WebView is reached through its activity field.
     */
    final HideNoticeThread thread;

    HideNoticeRunnable(HideNoticeThread thread) {
        this.thread = thread;
    }

    @Override
    public void run() {
        try {
            if (thread.activity.webView != null)
                thread.activity.webView.loadUrl("javascript:" +
                        "var downloadAppPlugIn = document.getElementById('home_notice');" +
                        "if(home_notice != null)" +
                        "home_notice.parentNode.removeChild(home_notice);");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
