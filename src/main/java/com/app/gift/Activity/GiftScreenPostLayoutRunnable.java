/*
 * Builds the four filter panels once the sort list has been laid out, then calls
 * applyIntentFilters and posts the initial screenEntity for page 0.
 */
package com.app.gift.Activity;

import de.greenrobot.event.EventBus;

class GiftScreenPostLayoutRunnable implements Runnable {
    final GiftScreenLayoutListener layoutListener;

    GiftScreenPostLayoutRunnable(GiftScreenLayoutListener giftScreenLayoutListener) {
        this.layoutListener = giftScreenLayoutListener;
    }

    @Override
    public void run() {
        // The panels are added before applyIntentFilters runs.
        this.layoutListener.activity.addPeoplePanel();
        this.layoutListener.activity.addAgePanel();
        this.layoutListener.activity.addScenePanel();
        this.layoutListener.activity.addPricePanel();
        this.layoutListener.activity.applyIntentFilters();
        this.layoutListener.activity.screenEntity.setCurrentPosition(0);
        // When the screen is opened from search, peopleID is forced to "0" after
        // applyIntentFilters, which overrides any value it set.
        if (this.layoutListener.activity.fromSearch) {
            this.layoutListener.activity.screenEntity.setPeopleID("0");
        }
        EventBus.getDefault().post(this.layoutListener.activity.screenEntity);
    }
}
