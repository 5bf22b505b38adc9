/*
 * Toggles the right-cell gift of one row into or out of the user's collection, sending the request
 * through ApiRequests with the shared right callbacks.
 */
package com.app.gift.Adapter;

import android.view.View;

import com.app.gift.api.ApiRequests;
import com.app.gift.api.DBHelper;

/**
 * RightFavoriteClickListener - 右侧收藏/取消收藏监听
 */
class RightFavoriteClickListener implements View.OnClickListener {
    final GiftCollectAdapter adapter;
    final int position;

    RightFavoriteClickListener(GiftCollectAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        adapter.activity.showProgressBar(true);

        // Right item of row p is index 2p+1; for row 3 that is index 7.
        String itemId = adapter.items.get(position * 2 + 1).getId();

        // These must be set before the request, because the shared callback reads them when the
        // reply arrives.
        adapter.selectedId = itemId;
        adapter.selectedPosition = position * 2 + 1;

        // The stored ids decide the direction: delete if the gift is already collected, otherwise
        // add. "1" is the type argument used for gifts.
        boolean isCollected = DBHelper.getInstance(adapter.context).isGiftCollected(itemId);
        if (isCollected) {
            ApiRequests.deleteCollection(adapter.context, itemId, "1", adapter.rightRemoveCallback);
        } else {
            ApiRequests.addCollection(adapter.context, itemId, "1", adapter.rightAddCallback);
        }
    }
}
