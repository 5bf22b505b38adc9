/*
 * Caches the title TextView of one strategy-type row and its adapter.
 */
package com.app.gift.Adapter;

import android.widget.TextView;

/**
 * 类描述: 文本视图容器
 *
 */
class SpecialRaiderTypeViewHolder {
    TextView titleView;
    final SpecialRaiderTypeAdapter owner;

    SpecialRaiderTypeViewHolder(SpecialRaiderTypeAdapter owner) {
        this.owner = owner;
    }
}
