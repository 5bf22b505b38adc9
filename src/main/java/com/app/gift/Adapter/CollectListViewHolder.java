/*
 * Holds a list row's picture and title views, plus the CollectListAdapter passed at construction.
 */
package com.app.gift.Adapter;

import android.widget.ImageView;
import android.widget.TextView;

class CollectListViewHolder {

    final CollectListAdapter adapter;
    ImageView picture;

    TextView title;//标题

    CollectListViewHolder(CollectListAdapter adapter) {
        this.adapter = adapter;
    }
}
