/*
 * Caches the icon ImageView and option TextView of one share row, plus its adapter.
 */
package com.app.gift.Adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 *
 * 类描述: 分享选项容器
 *
 */
class ShareOptionViewHolder {
    public ImageView icon;
    public TextView titleView;
    final ShareOptionAdapter owner;

    ShareOptionViewHolder(ShareOptionAdapter owner) {
        this.owner = owner;
    }
}
