/*
 * Counts down on ForgetActivity. Each tick hides getCodeButton and shows the remaining seconds in
 * hintText, and finishing swaps the two views back so the button can be pressed again.
 */
package com.app.gift.Activity;

import android.view.View;

import com.app.gift.util.CountDownBase;

class ForgetCountDownTimer extends CountDownBase {
    final ForgetActivity activity;

    public ForgetCountDownTimer(ForgetActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        this.activity.hintText.setVisibility(View.VISIBLE);
        this.activity.getCodeButton.setVisibility(View.INVISIBLE);
        // Integer division truncates, so 59999 ms shows as 59.
        this.activity.hintText.setText((millisUntilFinished / 1000) + "秒");
    }

    @Override
    public void onFinish() {
        this.activity.hintText.setVisibility(View.INVISIBLE);
        this.activity.getCodeButton.setVisibility(View.VISIBLE);
    }
}
