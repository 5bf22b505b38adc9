/*
 * Opens strategy detail for the wide banner entry of a GiftScreenAdapter row, passing an empty
 * first argument and the entry's go URL. The entry is fixed at construction, while its URL is read
 * each time the banner is tapped.
 */
package com.app.gift.Adapter;

import android.view.View;

import com.app.gift.Activity.StrategyDetailActivity;
import com.app.gift.Entity.GiftScreenData;

class StrategyGiftClickListener implements View.OnClickListener {

    final GiftScreenAdapter adapter;
    final GiftScreenData.DataEntity.ListEntity.ShowdataEntity entity;

    StrategyGiftClickListener(GiftScreenAdapter adapter,
            GiftScreenData.DataEntity.ListEntity.ShowdataEntity entity) {
        this.adapter = adapter;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        String id = entity.getGo_url();
        StrategyDetailActivity.launchFromUrl(this.adapter.context, "", id);
    }
}
