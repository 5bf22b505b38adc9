/*
 * Opens the detail screen for the left item of a paired row, reading go_url from the adapter's
 * current list at tap time. Row position p maps to list index 2p, so row 2 opens item 4.
 */
package com.app.gift.Adapter;

import android.view.View;

import com.app.gift.Activity.CommodityDetailActivity;

class LeftItemClickListener implements View.OnClickListener {
    final PairedGoodsAdapter adapter;
    final int position;

    LeftItemClickListener(PairedGoodsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        String url = adapter.items.get(position * 2).getGo_url();
        adapter.items.get(position * 2).getGo_url();
        CommodityDetailActivity.start(adapter.context, " ", url);
    }
}
