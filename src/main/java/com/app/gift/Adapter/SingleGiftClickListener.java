/*
 * Opens commodity detail for the only entry of a one-item GiftScreenAdapter row, reading the go
 * URL of element 0 at tap time; that element must be a ShowdataEntity or the cast throws.
 */
package com.app.gift.Adapter;

import android.view.View;

import com.app.gift.Activity.CommodityDetailActivity;
import com.app.gift.Entity.GiftScreenData;

import java.util.List;

class SingleGiftClickListener implements View.OnClickListener {

    final GiftScreenAdapter adapter;

    final List list;

    SingleGiftClickListener(GiftScreenAdapter adapter, List list) {
        this.adapter = adapter;
        this.list = list;
    }

    @Override
    public void onClick(View v) {
        String id = ((GiftScreenData.DataEntity.ListEntity.ShowdataEntity) list.get(0)).getGo_url();
        CommodityDetailActivity.start(this.adapter.context, "", id);
    }
}
