/*
 * Runs after an object pick, posted with a short delay by GiftScreenObjectSelectListener, and
 * brings the panels and filter in line with that pick. It selects the matching group in the age
 * panel, updates the scene panel from the same two indices and resets price to its first entry. It
 * then sets peopleID, clears the age, price and scene IDs to "0", and posts screenEntity on the
 * EventBus.
 */
package com.app.gift.Activity;

import de.greenrobot.event.EventBus;

class GiftScreenDelayedRefresh implements Runnable {
    /**
     * Used only to reach the activity through the parent listener.
     */
    final GiftScreenObjectSelectListener parent;
    final int primaryIndex;
    final int secondaryIndex;
    final String peopleId;

    GiftScreenDelayedRefresh(GiftScreenObjectSelectListener listener, int primary, int secondary, String people) {
        this.parent = listener;
        this.primaryIndex = primary;
        this.secondaryIndex = secondary;
        this.peopleId = people;
    }

    @Override
    public void run() {
        this.parent.activity.agePanel.selectGroup(this.primaryIndex, this.secondaryIndex);
        this.parent.activity.scenePanel.updateByPeople(this.primaryIndex, this.secondaryIndex);
        this.parent.activity.pricePanel.selectIndex(0);
        this.parent.activity.screenEntity.setPeopleID(this.peopleId);
        this.parent.activity.screenEntity.setAgeID("0");
        this.parent.activity.screenEntity.setPriceID("0");
        this.parent.activity.screenEntity.setScreenID("0");
        this.parent.activity.screenEntity.setCurrentPosition(this.parent.activity.viewPager.getCurrentItem());
        EventBus.getDefault().post(this.parent.activity.screenEntity);
    }
}
