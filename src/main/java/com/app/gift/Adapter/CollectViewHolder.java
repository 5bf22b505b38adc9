package com.app.gift.Adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches the picture and title views of one collect row.
 */
class CollectViewHolder {

    final CollectListAdapter adapter;
    ImageView picture;

    TextView title;//标题

    CollectViewHolder(CollectListAdapter adapter) {
        this.adapter = adapter;
    }
}
