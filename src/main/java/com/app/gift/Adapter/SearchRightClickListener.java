/*
 * Opens commodity detail for a row's right item: row position p maps to item index 2p+1, so row 2
 * maps to item 5, read from the adapter's list at click time.
 */
package com.app.gift.Adapter;

import android.view.View;

import com.app.gift.Activity.CommodityDetailActivity;

class SearchRightClickListener implements View.OnClickListener {
    final SearchGridAdapter owner;
    final int position;

    SearchRightClickListener(SearchGridAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        CommodityDetailActivity.start(owner.context, "", owner.items.get(position * 2 + 1).getGo_url());
    }
}
