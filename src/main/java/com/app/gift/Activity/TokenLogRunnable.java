/*
 * Logs the push registration token passed on by PushRegisterCallback, on the thread of
 * MainActivity's handler.
 */
package com.app.gift.Activity;

import com.app.gift.util.Logger;

class TokenLogRunnable implements Runnable {

    final PushRegisterCallback parent;
    final String token;

    TokenLogRunnable(PushRegisterCallback parent, String token) {
        this.parent = parent;
        this.token = token;
    }

    @Override
    public void run() {
        // The log tag comes from MainActivity through the parent callback.
        Logger.log(parent.activity.TAG, "第一次打开Token----" + token);
    }
}
