/*
 * Opens the commodity detail screen for the goods entity captured when its row was bound. It
 * passes a single-space title and the entity's go_url.
 */
package com.app.gift.Adapter;

import android.view.View;

import com.app.gift.Activity.CommodityDetailActivity;
import com.app.gift.Entity.FindGoodsData;

class GoodsClickListener implements View.OnClickListener {
    final GoodsAdapter adapter;
    final FindGoodsData.DataEntity.ListEntity entity;

    GoodsClickListener(GoodsAdapter adapter, FindGoodsData.DataEntity.ListEntity entity) {
        this.adapter = adapter;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        String url = entity.getGo_url();
        entity.getPro_url();
        CommodityDetailActivity.start(adapter.context, " ", url);
    }
}
