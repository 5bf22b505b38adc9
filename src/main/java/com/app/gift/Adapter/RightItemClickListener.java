/*
 * Opens the detail screen for the right item of a paired row, reading go_url from the adapter's
 * current list at tap time. Row p maps to index 2p+1, so row 2 opens item 5.
 */
package com.app.gift.Adapter;

import android.view.View;

import com.app.gift.Activity.CommodityDetailActivity;

class RightItemClickListener implements View.OnClickListener {
    final PairedGoodsAdapter adapter;
    final int position;

    RightItemClickListener(PairedGoodsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        String url = adapter.items.get(position * 2 + 1).getGo_url();
        adapter.items.get(position * 2 + 1).getGo_url();
        CommodityDetailActivity.start(adapter.context, " ", url);
    }
}
