/*
 * Reacts to an age pick on GiftScreenActivity2 by rewriting the tab titles in sortInfos and the
 * shared screenEntity filter, then posts that entity on the EventBus. sortInfos is positional:
 * slot 1 holds the age title, slot 2 the scene title, and slot 3 the price title when the list has
 * four entries.
 */
package com.app.gift.Activity;

import com.app.gift.Entity.SortInfo;
import com.app.gift.home.GroupSelectListener;
import com.app.gift.util.Logger;

import de.greenrobot.event.EventBus;

class GiftScreenAgeSelectListener implements GroupSelectListener {
    final GiftScreenActivity2 activity;

    GiftScreenAgeSelectListener(GiftScreenActivity2 giftScreenActivity2) {
        this.activity = giftScreenActivity2;
    }

    @Override
    public void onGroupSelected(String id, String name, int position) {
        // Removing and then adding at the same index replaces slot 1. Position 0 restores the
        // default age title, and any other position takes the chosen name.
        this.activity.sortInfos.remove(1);
        SortInfo sortInfo = new SortInfo();
        if (position == 0) {
            sortInfo.setTitle("年龄");
        } else {
            sortInfo.setTitle(name);
        }
        this.activity.sortInfos.add(1, sortInfo);
        // A new age resets the dependent scene and price slots to their default titles, matching
        // the "0" scene and price IDs set below.
        this.activity.sortInfos.remove(2);
        SortInfo sortInfo2 = new SortInfo();
        sortInfo2.setTitle("场景");
        this.activity.sortInfos.add(2, sortInfo2);
        if (this.activity.sortInfos.size() == 4) {
            this.activity.sortInfos.remove(3);
            SortInfo sortInfo3 = new SortInfo();
            sortInfo3.setTitle("价格");
            this.activity.sortInfos.add(3, sortInfo3);
        }
        this.activity.agePanel.setSelected(true);
        this.activity.sortAdapter.notifyDataSetChanged();
        // The scene panel is updated from the age position, and the price panel returns to its
        // first entry.
        this.activity.scenePanel.updateByAge(position);
        this.activity.pricePanel.selectIndex(0);
        Logger.log(this.activity.TAG, "当前价格ID为:" + this.activity.pricePanel.getSelectedPriceId());
        this.activity.screenEntity.setAgeID(id);
        this.activity.screenEntity.setScreenID("0");
        this.activity.screenEntity.setPriceID("0");
        this.activity.agePanel.setSelectedIndex(position);
        // The entity carries the ViewPager's current item together with the filter IDs.
        this.activity.screenEntity.setCurrentPosition(this.activity.viewPager.getCurrentItem());
        EventBus.getDefault().post(this.activity.screenEntity);
    }
}
