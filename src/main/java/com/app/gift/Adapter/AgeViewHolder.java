/*
 * Caches the title view of one age row so it can be reused through the view tag.
 */
package com.app.gift.Adapter;

import android.widget.TextView;

class AgeViewHolder {
    TextView titleView;
    final AgeAdapter owner;

    AgeViewHolder(final AgeAdapter ageAdapter) {
        owner = ageAdapter;
    }
}
