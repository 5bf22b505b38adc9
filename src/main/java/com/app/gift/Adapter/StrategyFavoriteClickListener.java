/*
 * On each tap, checks the strategy ids stored through DBHelper to decide whether the strategy at
 * the captured position leaves or joins the collection, then delegates to the adapter.
 */
package com.app.gift.Adapter;

import android.view.View;

import com.app.gift.api.DBHelper;

/**
 * StrategyFavoriteClickListener - 攻略收藏/取消收藏监听
 */
class StrategyFavoriteClickListener implements View.OnClickListener {
    final StrategyCollectAdapter adapter;
    final int position;

    StrategyFavoriteClickListener(StrategyCollectAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Read at click time, so any store change since the row was bound is respected.
        boolean isCollected = DBHelper.getInstance(adapter.context).isStrategyCollected(adapter.items.get(position).getId());

        if (isCollected) {
            adapter.removeFromCollect(position);
        } else {
            adapter.addToCollect(position);
        }
    }
}
