/*
 * On a tap, opens CommodityDetailActivity with the target URL of the left item of the captured row
 * (index 2 × position), passing an empty string as the second argument.
 */
package com.app.gift.Adapter;

import android.view.View;

import com.app.gift.Activity.CommodityDetailActivity;
import com.app.gift.Entity.GiftCollectData;

class LeftCollectItemClickListener implements View.OnClickListener {
    final GiftCollectAdapter adapter;
    final int position;

    LeftCollectItemClickListener(GiftCollectAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        final GiftCollectData.DataEntity.ListEntity entity;

        // Items is read at click time, so the listener uses whatever item now sits at that index;
        // an index past the end throws.
        entity = adapter.items.get(position * 2);

        entity.getPro_url();
        final String url = entity.getTarget_url();
        CommodityDetailActivity.start(adapter.context, "", url);
    }
}
