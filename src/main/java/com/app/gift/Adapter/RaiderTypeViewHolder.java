/*
 * Caches the title view of one raider-type row for reuse through the view tag.
 */
package com.app.gift.Adapter;

import android.widget.TextView;

class RaiderTypeViewHolder {
    TextView titleView;
    final RaiderTypeAdapter owner;

    RaiderTypeViewHolder(final RaiderTypeAdapter raiderTypeAdapter) {
        owner = raiderTypeAdapter;
    }
}
