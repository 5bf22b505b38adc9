/*
 * Handles the retry button on GiftCateDetailActivity. It hides the no-network view, then requests
 * the first page again.
 */
package com.app.gift.Activity;

import android.view.View;

class GiftCateDetailRetryListener implements View.OnClickListener {
    final GiftCateDetailActivity activity;

    GiftCateDetailRetryListener(GiftCateDetailActivity giftCateDetailActivity) {
        this.activity = giftCateDetailActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.showNoWifi(false);
        this.activity.loadFirstPage();
    }
}
