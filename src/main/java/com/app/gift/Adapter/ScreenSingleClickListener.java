/*
 * Opens the commodity detail screen for the only entry of a single-item ScreenAdapter row, using
 * the go URL of list element 0 read when tapped. The raw list must hold a ShowdataEntity at
 * element 0, or the cast throws.
 */
package com.app.gift.Adapter;

import android.view.View;

import com.app.gift.Activity.CommodityDetailActivity;
import com.app.gift.Entity.GiftScreenData;

import java.util.List;

class ScreenSingleClickListener implements View.OnClickListener {

    final List list;
    final ScreenAdapter adapter;

    ScreenSingleClickListener(ScreenAdapter adapter, List list) {
        this.adapter = adapter;
        this.list = list;
    }

    @Override
    public void onClick(View v) {
        GiftScreenData.DataEntity.ListEntity.ShowdataEntity entity = (GiftScreenData.DataEntity.ListEntity.ShowdataEntity) this.list
                .get(0);
        String id = entity.getGo_url();
        CommodityDetailActivity.start(this.adapter.context, "", id);
    }
}
