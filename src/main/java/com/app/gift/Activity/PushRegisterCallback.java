/*
 * Receives the push service's registration token and hands it to MainActivity's handler for
 * logging.
 */
package com.app.gift.Activity;

import com.umeng.message.IUmengRegisterCallback;

class PushRegisterCallback implements IUmengRegisterCallback {
    final MainActivity activity;

    PushRegisterCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRegistered(String token) {
        // The token is logged on the handler's thread, not in this callback.
        activity.handler.post(new TokenLogRunnable(this, token));
    }
}
