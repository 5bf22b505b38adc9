/*
 * Caches the title view of one price-range row for reuse through the view tag.
 */
package com.app.gift.Adapter;

import android.widget.TextView;

class PriceWhereViewHolder {
    TextView titleView;
    final PriceWhereAdapter owner;

    PriceWhereViewHolder(final PriceWhereAdapter priceWhereAdapter) {
        owner = priceWhereAdapter;
    }
}
