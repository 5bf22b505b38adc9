/*
 * Opens the commodity detail screen for the second entry of a two-item row, taking the go URL of
 * list element 1 at tap time. The list needs at least two entries and element 1 must be a
 * ShowdataEntity, or the lookup or the cast throws.
 */
package com.app.gift.Adapter;

import android.view.View;

import com.app.gift.Activity.CommodityDetailActivity;
import com.app.gift.Entity.GiftScreenData;

import java.util.List;

class GiftPairSecondClickListener implements View.OnClickListener {

    final GiftScreenAdapter adapter;

    final List list;

    GiftPairSecondClickListener(GiftScreenAdapter adapter, List list) {
        this.adapter = adapter;
        this.list = list;
    }

    @Override
    public void onClick(View v) {
        String id = ((GiftScreenData.DataEntity.ListEntity.ShowdataEntity) this.list.get(1)).getGo_url();
        CommodityDetailActivity.start(this.adapter.context, "", id);
    }
}
