/*
 * Opens commodity detail for the first entry of a showtime list, casting items.get(0) to a
 * ShowdataEntity at click time; an empty list or another element type makes the click throw.
 */
package com.app.gift.Adapter;

import android.view.View;

import com.app.gift.Activity.CommodityDetailActivity;
import com.app.gift.Entity.IndexData;

import java.util.List;

class ShowtimeFirstClickListener implements View.OnClickListener {
    final ShowtimeListAdapter owner;
    final List items;

    ShowtimeFirstClickListener(ShowtimeListAdapter owner, List items) {
        this.owner = owner;
        this.items = items;
    }

    @Override
    public void onClick(View v) {
        String goUrl = ((IndexData.DataEntity.ListEntity.ShowdataEntity)items.get(0)).getGo_url();
        CommodityDetailActivity.start(owner.context, "", goUrl);
    }
}
