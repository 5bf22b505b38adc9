/*
 * Counts down after a security code request and shows the seconds left on RegisterActivity's
 * errorText, hiding the get-code button until the countdown ends. Both callbacks touch views, so
 * the base class is expected to call them on the main thread.
 */
package com.app.gift.Activity;

import android.view.View;

import com.app.gift.util.CountDownBase;

class RegisterCountDownTimer extends CountDownBase {

    final RegisterActivity activity;

    public RegisterCountDownTimer(RegisterActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        activity.errorText.setVisibility(View.VISIBLE);
        activity.getCodeButton.setVisibility(View.INVISIBLE);
        // Integer division drops the fraction; for example 59,500 ms left shows "59秒".
        activity.errorText.setText(millisUntilFinished / 1000 + "秒");
    }

    @Override
    public void onFinish() {
        // INVISIBLE keeps the layout space, so swapping the text and button back does not move
        // nearby views.
        activity.errorText.setVisibility(View.INVISIBLE);
        activity.getCodeButton.setVisibility(View.VISIBLE);
    }
}
