/*
 * Caches the title TextView and the NoScrollGridView of one category row, plus its adapter.
 */
package com.app.gift.Adapter;

import android.widget.TextView;

import com.app.gift.Widget.NoScrollGridView;

/**
 *
 * 类描述: 攻略分类页容器
 *
 */
class StrategyCateViewHolder {
    NoScrollGridView gridView;
    TextView titleView;
    final StrategyCateAdapter owner;

    StrategyCateViewHolder(StrategyCateAdapter owner) {
        this.owner = owner;
    }
}
