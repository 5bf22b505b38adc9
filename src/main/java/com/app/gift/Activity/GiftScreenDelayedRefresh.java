package com.app.gift.Activity;

import de.greenrobot.event.EventBus;

class GiftScreenDelayedRefresh implements Runnable {
    final GiftScreenObjectSelectListener parent;
    final int primaryId;
    final int secondaryId;
    final String peopleId;

    GiftScreenDelayedRefresh(GiftScreenObjectSelectListener listener, int primary, int secondary, String people) {
        this.parent = listener;
        this.primaryId = primary;
        this.secondaryId = secondary;
        this.peopleId = people;
    }

    @Override
    public void run() {
        this.parent.activity.agePanel.selectGroup(this.primaryId, this.secondaryId);
        this.parent.activity.scenePanel.updateByPeople(this.primaryId, this.secondaryId);
        this.parent.activity.pricePanel.selectIndex(0);
        this.parent.activity.screenEntity.setPeopleID(this.peopleId);
        this.parent.activity.screenEntity.setAgeID("0");
        this.parent.activity.screenEntity.setPriceID("0");
        this.parent.activity.screenEntity.setScreenID("0");
        this.parent.activity.screenEntity.setCurrentPosition(this.parent.activity.viewPager.getCurrentItem());
        EventBus.getDefault().post(this.parent.activity.screenEntity);
    }
}
