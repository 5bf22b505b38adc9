/*
 * Caches the title view of one scene row for reuse through the view tag.
 */
package com.app.gift.Adapter;

import android.widget.TextView;

class ScenesViewHolder {
    TextView titleView;
    final ScenesAdapter owner;

    ScenesViewHolder(final ScenesAdapter scenesAdapter) {
        owner = scenesAdapter;
    }
}
