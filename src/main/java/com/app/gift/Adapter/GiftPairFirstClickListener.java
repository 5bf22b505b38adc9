/*
 * Opens the commodity detail screen for the first entry of a two-item row, reading that entry's go
 * URL from the list only when tapped. The list is raw, so element 0 must be a ShowdataEntity or
 * the cast throws.
 */
package com.app.gift.Adapter;

import android.view.View;

import com.app.gift.Activity.CommodityDetailActivity;
import com.app.gift.Entity.GiftScreenData;

import java.util.List;

class GiftPairFirstClickListener implements View.OnClickListener {

    final List list;

    final GiftScreenAdapter adapter;

    GiftPairFirstClickListener(GiftScreenAdapter adapter, List list) {
        this.adapter = adapter;
        this.list = list;
    }

    @Override
    public void onClick(View v) {
        String id = ((GiftScreenData.DataEntity.ListEntity.ShowdataEntity) this.list.get(0)).getGo_url();
        CommodityDetailActivity.start(this.adapter.context, "", id);
    }
}
