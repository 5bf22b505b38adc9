/*
 * Caches the title TextView and the LinearLayout container of one selection-group row, plus its
 * adapter.
 */
package com.app.gift.Adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

/**
 *
 * 类描述: 做为列表式结构文本容器
 *
 */
class SelectGroupViewHolder2 {
    TextView titleView;
    LinearLayout container;
    final SelectGroupAdapter2 owner;

    SelectGroupViewHolder2(SelectGroupAdapter2 owner) {
        this.owner = owner;
    }
}
