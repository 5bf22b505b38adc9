/*
 * Keeps one row's picture and title views, together with their owning CollectAdapter, so the row
 * can be reused.
 */
package com.app.gift.Adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 *
 * 类描述: 收藏页面列表 viewHolder
 *
 */
class CollectViewHolder {
    ImageView imageView;
    TextView titleView;
    final CollectAdapter owner;

    CollectViewHolder(CollectAdapter owner) {
        this.owner = owner;
    }
}
