package com.app.gift.Adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches a grid cell's image and title views so recycled cells are rebound without lookups.
 */
class ShowdataViewHolder {

    final ShowdataAdapter adapter;

    ShowdataViewHolder(ShowdataAdapter adapter) {
        this.adapter = adapter;
    }

    ImageView imageView;
    TextView titleView;
}
