/*
 * Caches the image, title and container views of one sort cell, plus the SortAdapter passed to its
 * constructor.
 */
package com.app.gift.Adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 *
 * 类描述:容器类
 *
 */
class SortViewHolder {
    ImageView imageView;
    TextView titleView;
    LinearLayout container;
    final SortAdapter owner;

    SortViewHolder(SortAdapter owner) {
        this.owner = owner;
    }
}
