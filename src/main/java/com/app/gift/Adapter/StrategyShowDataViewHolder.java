/*
 * Caches the title and image views of one showdata cell, plus the StrategyShowDataAdapter passed
 * to its constructor.
 */
package com.app.gift.Adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 *
 * 类描述: 攻略分类页容器
 *
 */
class StrategyShowDataViewHolder {
    TextView titleView;
    ImageView imageView;
    final StrategyShowDataAdapter owner;

    StrategyShowDataViewHolder(StrategyShowDataAdapter owner) {
        this.owner = owner;
    }
}
