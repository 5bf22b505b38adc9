/*
 * Handles an object pick on GiftScreenActivity2. It rewrites every title slot in sortInfos: slot 0
 * shows the picked name, and slots 1 to 3 go back to their defaults. It then refreshes the sort
 * adapter and hands the panel and filter updates to GiftScreenDelayedRefresh, posted 10 ms later.
 */
package com.app.gift.Activity;

import com.app.gift.Entity.SortInfo;
import com.app.gift.home.OnGroupSelectedListener;

class GiftScreenObjectSelectListener implements OnGroupSelectedListener {
    final GiftScreenActivity2 activity;

    GiftScreenObjectSelectListener(GiftScreenActivity2 giftScreenActivity2) {
        this.activity = giftScreenActivity2;
    }

    @Override
    public void onGroupSelected(String peopleID, String name, int secondaryIndex, int primaryIndex) {
        this.activity.peoplePanel.setSelected(true);
        this.activity.sortInfos.remove(0);
        SortInfo sortInfo = new SortInfo();
        // Picking the entry named "全部" shows the default object title instead of that name.
        if (name.equals("全部")) {
            sortInfo.setTitle("对象");
        } else {
            sortInfo.setTitle(name);
        }
        this.activity.sortInfos.add(0, sortInfo);
        this.activity.sortInfos.remove(1);
        SortInfo sortInfo2 = new SortInfo();
        sortInfo2.setTitle("年龄");
        this.activity.sortInfos.add(1, sortInfo2);
        this.activity.sortInfos.remove(2);
        SortInfo sortInfo3 = new SortInfo();
        sortInfo3.setTitle("场景");
        this.activity.sortInfos.add(2, sortInfo3);
        // The price slot exists only when sortInfos has four entries, so it is reset only in that
        // case.
        if (this.activity.sortInfos.size() == 4) {
            this.activity.sortInfos.remove(3);
            SortInfo sortInfo4 = new SortInfo();
            sortInfo4.setTitle("价格");
            this.activity.sortInfos.add(3, sortInfo4);
        }
        this.activity.sortAdapter.notifyDataSetChanged();
        // Watch the argument order: this callback receives secondary before primary, while the
        // runnable's constructor takes primary first.
        this.activity.handler.postDelayed(new GiftScreenDelayedRefresh(this, primaryIndex, secondaryIndex, peopleID), 10);
    }
}
