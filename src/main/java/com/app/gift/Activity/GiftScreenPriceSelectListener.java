/*
 * Handles a price pick. It replaces the price title in slot 3 of sortInfos (the default title for
 * entry 0, otherwise the chosen name), sets priceID on screenEntity and posts it on the EventBus.
 * The age, scene and people IDs stay as they were.
 */
package com.app.gift.Activity;

import com.app.gift.Entity.SortInfo;
import com.app.gift.home.OnPriceSelectedListener;
import com.app.gift.util.Logger;

import de.greenrobot.event.EventBus;

class GiftScreenPriceSelectListener implements OnPriceSelectedListener {
    final GiftScreenActivity2 activity;

    GiftScreenPriceSelectListener(GiftScreenActivity2 giftScreenActivity2) {
        this.activity = giftScreenActivity2;
    }

    @Override
    public void onPriceSelected(String priceID, String name, int id) {
        // Assumes sortInfos has four entries, because slot 3 is removed and re-added without a
        // size check.
        this.activity.sortInfos.remove(3);
        SortInfo sortInfo = new SortInfo();
        if (id == 0) {
            sortInfo.setTitle("价格");
        } else {
            sortInfo.setTitle(name);
        }
        this.activity.sortInfos.add(3, sortInfo);
        this.activity.sortAdapter.notifyDataSetChanged();
        // This is logged before selectIndex runs, so it shows the previously selected price.
        Logger.log(this.activity.TAG, "当前价格ID为:" + this.activity.pricePanel.getSelectedPriceId());
        this.activity.screenEntity.setPriceID(priceID);
        this.activity.pricePanel.setSelected(true);
        this.activity.pricePanel.selectIndex(id);
        this.activity.screenEntity.setCurrentPosition(this.activity.viewPager.getCurrentItem());
        EventBus.getDefault().post(this.activity.screenEntity);
    }
}
