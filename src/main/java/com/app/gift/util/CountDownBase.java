/*
 * Wraps CountDownTimer so that subclasses supply onTick and onFinish; both start methods only call
 * start.
 */
package com.app.gift.util;

import android.os.CountDownTimer;

/** The code-button countdown of the account screens. */
public abstract class CountDownBase extends CountDownTimer {

    /**
     * Both values are in milliseconds, as CountDownTimer takes them.
     */
    public CountDownBase(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    public void startCountDown() {
        start();
    }

    public void startCountdown() {
        start();
    }
}
