/*
 * Caches the title and image views of one strategy search row, plus the adapter passed to its
 * constructor.
 */
package com.app.gift.Adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 *
 * 类描述: 搜索页攻略列表viewHolder
 *
 */
class SearchStrategyViewHolder {
    TextView titleView;
    ImageView imageView;
    final SearchStrategyAdapter owner;

    SearchStrategyViewHolder(SearchStrategyAdapter owner) {
        this.owner = owner;
    }
}
