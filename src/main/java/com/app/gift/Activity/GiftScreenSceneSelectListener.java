/*
 * Handles a scene pick. It replaces slot 2 of sortInfos with the scene name (or the default title
 * for entry 0) and resets the optional price slot. It then sets sceneID, clears priceID to "0" and
 * posts screenEntity on the EventBus. The people and age IDs are left unchanged.
 */
package com.app.gift.Activity;

import com.app.gift.Entity.SortInfo;
import com.app.gift.home.OnSceneSelectListener;

import de.greenrobot.event.EventBus;

class GiftScreenSceneSelectListener implements OnSceneSelectListener {
    final GiftScreenActivity2 activity;

    GiftScreenSceneSelectListener(GiftScreenActivity2 giftScreenActivity2) {
        this.activity = giftScreenActivity2;
    }

    @Override
    public void onSceneSelected(String sceneID, String sceneName, int id) {
        this.activity.sortInfos.remove(2);
        SortInfo sortInfo = new SortInfo();
        if (id == 0) {
            sortInfo.setTitle("场景");
        } else {
            sortInfo.setTitle(sceneName);
        }
        this.activity.sortInfos.add(2, sortInfo);
        // The price title is reset only when that slot exists, which is when the list has four
        // entries.
        if (this.activity.sortInfos.size() == 4) {
            this.activity.sortInfos.remove(3);
            SortInfo sortInfo2 = new SortInfo();
            sortInfo2.setTitle("价格");
            this.activity.sortInfos.add(3, sortInfo2);
        }
        this.activity.sortAdapter.notifyDataSetChanged();
        // The price panel and priceID are reset together so the panel and the filter agree.
        this.activity.pricePanel.selectIndex(0);
        this.activity.screenEntity.setPriceID("0");
        this.activity.screenEntity.setScreenID(sceneID);
        this.activity.scenePanel.setSelected(true);
        this.activity.scenePanel.setSelection(id);
        this.activity.screenEntity.setCurrentPosition(this.activity.viewPager.getCurrentItem());
        EventBus.getDefault().post(this.activity.screenEntity);
    }
}
