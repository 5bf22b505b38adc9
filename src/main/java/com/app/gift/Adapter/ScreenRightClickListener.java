/*
 * Opens the commodity detail screen for the second entry of a screening row's showdata list, with
 * an empty title and its go_url. The list needs at least two entries, and ScreenAdapter attaches
 * this listener only to rows with exactly two.
 */
package com.app.gift.Adapter;

import android.view.View;

import com.app.gift.Activity.CommodityDetailActivity;
import com.app.gift.Entity.GiftScreenData;

import java.util.List;

class ScreenRightClickListener implements View.OnClickListener {
    final ScreenAdapter adapter;
    final List showdata;

    ScreenRightClickListener(ScreenAdapter adapter, List showdata) {
        this.adapter = adapter;
        this.showdata = showdata;
    }

    @Override
    public void onClick(View v) {
        String go_url = ((GiftScreenData.DataEntity.ListEntity.ShowdataEntity) (showdata.get(1))).getGo_url();
        CommodityDetailActivity.start(adapter.context, "", go_url);
    }
}
