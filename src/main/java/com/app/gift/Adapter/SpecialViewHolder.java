/*
 * Caches the title TextView of one album row and its adapter.
 */
package com.app.gift.Adapter;

import android.widget.TextView;

/**
 *
 * 类描述: 专辑容器
 *
 */
class SpecialViewHolder {
    TextView titleView;
    final SpecialAdapter owner;

    SpecialViewHolder(SpecialAdapter owner) {
        this.owner = owner;
    }
}
