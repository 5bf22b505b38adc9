/*
 * Opens strategy detail through launchFromUrl with an empty first argument and the go URL of the
 * entry fixed when the listener is made for a ScreenAdapter row. The URL is read on each tap, not
 * stored at construction.
 */
package com.app.gift.Adapter;

import android.view.View;

import com.app.gift.Activity.StrategyDetailActivity;
import com.app.gift.Entity.GiftScreenData;

class StrategyBannerClickListener implements View.OnClickListener {

    final ScreenAdapter adapter;
    final GiftScreenData.DataEntity.ListEntity.ShowdataEntity entity;

    StrategyBannerClickListener(ScreenAdapter adapter,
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
