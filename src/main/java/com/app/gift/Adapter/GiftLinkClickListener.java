/*
 * On a tap, opens CommodityDetailActivity with the go URL of the first entry of the list it was
 * built with, passing an empty string as the second argument.
 */
package com.app.gift.Adapter;

import android.view.View;

import com.app.gift.Activity.CommodityDetailActivity;
import com.app.gift.Entity.IndexData;

import java.util.List;

/**
 * GiftLinkClickListener - 礼物链接点击监听
 */
class GiftLinkClickListener implements View.OnClickListener {
    final ShowtimeListAdapter adapter;
    final List list;

    GiftLinkClickListener(ShowtimeListAdapter adapter, List list) {
        this.adapter = adapter;
        this.list = list;
    }

    @Override
    public void onClick(View v) {
        // The list must be non-empty and its first element must be a ShowdataEntity, or this line
        // throws.
        final String url = ((IndexData.DataEntity.ListEntity.ShowdataEntity) list.get(0)).getGo_url();
        CommodityDetailActivity.start(adapter.context, "", url);
    }
}
