/*
 * Caches the title view of one selection-group row for reuse through the view tag.
 */
package com.app.gift.Adapter;

import android.widget.TextView;

class SelectGroupViewHolder {
    TextView titleView;
    final SelectGroupAdapter owner;

    SelectGroupViewHolder(final SelectGroupAdapter selectGroupAdapter) {
        owner = selectGroupAdapter;
    }
}
