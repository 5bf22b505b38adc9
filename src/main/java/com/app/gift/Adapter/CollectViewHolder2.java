package com.app.gift.Adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 *
 * 类描述: 收藏页面列表 viewHolder
 *
 */
class CollectViewHolder2 {
    /**
     * Views found once at inflation and kept as the row's tag.
     */
    ImageView imageView;
    TextView titleView;
    final CollectAdapter owner;

    CollectViewHolder2(CollectAdapter owner) {
        this.owner = owner;
    }
}
