/*
 * Opens the commodity detail screen for the first entry of a screening row's showdata list, with
 * an empty title and that entry's go_url. The raw list element is cast back to GiftScreenData's
 * ShowdataEntity, so the list must hold that type or the cast fails at tap time.
 */
package com.app.gift.Adapter;

import android.view.View;

import com.app.gift.Activity.CommodityDetailActivity;
import com.app.gift.Entity.GiftScreenData;

import java.util.List;

class ScreenLeftClickListener implements View.OnClickListener {
    final ScreenAdapter adapter;
    final List showdata;

    ScreenLeftClickListener(ScreenAdapter adapter, List showdata) {
        this.adapter = adapter;
        this.showdata = showdata;
    }


    @Override
    public void onClick(View v) {
        String go_url = ((GiftScreenData.DataEntity.ListEntity.ShowdataEntity) (showdata.get(0))).getGo_url();
        CommodityDetailActivity.start(adapter.context, "", go_url);

    }
}
