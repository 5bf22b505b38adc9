/*
 * Keeps a row's picture and title views with their owning IndexSortAdapter, so a recycled row can
 * be rebound without lookups.
 */
package com.app.gift.Adapter;

import android.widget.ImageView;
import android.widget.TextView;

class IndexSortViewHolder {

    final IndexSortAdapter adapter;
    ImageView picture;

    TextView title;

    IndexSortViewHolder(IndexSortAdapter adapter) {
        this.adapter = adapter;
    }
}
