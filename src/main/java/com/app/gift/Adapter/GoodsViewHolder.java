/*
 * Caches a goods row's picture, title and reason views so recycled rows reuse them without
 * lookups.
 */
package com.app.gift.Adapter;

import android.widget.ImageView;
import android.widget.TextView;

class GoodsViewHolder {
    final GoodsAdapter adapter;

    GoodsViewHolder(GoodsAdapter adapter) {
        this.adapter = adapter;
    }

    ImageView imageView;
    TextView titleView;
    TextView reasonView;
}
