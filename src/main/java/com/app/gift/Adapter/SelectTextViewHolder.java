/*
 * Caches the single title TextView of one text row and its adapter.
 */
package com.app.gift.Adapter;

import android.widget.TextView;

/**
 *
 * 类描述: 选择文本容器类
 *
 */
class SelectTextViewHolder {
    TextView titleView;
    final SelectTextAdapter owner;

    SelectTextViewHolder(SelectTextAdapter owner) {
        this.owner = owner;
    }
}
