/*
 * Opens commodity detail for a row's left item: row position p maps to item index 2p, whose go_url
 * is read from the adapter's list at click time.
 */
package com.app.gift.Adapter;

import android.view.View;

import com.app.gift.Activity.CommodityDetailActivity;

class SearchLeftClickListener implements View.OnClickListener {
    final SearchGridAdapter owner;
    final int position;

    SearchLeftClickListener(SearchGridAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        CommodityDetailActivity.start(owner.context, "", owner.items.get(position * 2).getGo_url());
    }
}
