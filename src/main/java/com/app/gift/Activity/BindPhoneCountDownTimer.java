/*
 * Shows the remaining seconds of the verification-code countdown in the bind-phone screen while
 * hiding the get-code control, then swaps them back when the countdown ends.
 */
package com.app.gift.Activity;

import android.view.View;

import com.app.gift.util.CountDownBase;

class BindPhoneCountDownTimer extends CountDownBase {
    final BindPhoneActivity activity;

    public BindPhoneCountDownTimer(BindPhoneActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        activity.hintView.setVisibility(View.VISIBLE);
        activity.getCodeView.setVisibility(View.INVISIBLE);
        // Integer division truncates, so 59500 ms left shows as 59 and the last partial second
        // shows as 0.
        activity.hintView.setText(millisUntilFinished / 1000 + "秒");
    }

    @Override
    public void onFinish() {
        activity.hintView.setVisibility(View.INVISIBLE);
        activity.getCodeView.setVisibility(View.VISIBLE);
    }
}
