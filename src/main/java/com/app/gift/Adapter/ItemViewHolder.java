/*
 * Holds the layout, image and title views of one TabAdapter row together with the adapter that
 * created it.
 */
package com.app.gift.Adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class ItemViewHolder {
    RelativeLayout layout;
    ImageView imageView;
    TextView titleView;
    final TabAdapter owner;

    ItemViewHolder(TabAdapter tabAdapter) {
        owner = tabAdapter;

    }
}
