/*
 * Caches one section row's title and grid views after inflation, so recycled rows skip the view
 * lookups.
 */
package com.app.gift.Adapter;

import android.widget.TextView;

import com.app.gift.Widget.NoScrollGridView;

class CategorySectionViewHolder {
    final CategorySectionAdapter adapter;

    CategorySectionViewHolder(CategorySectionAdapter adapter) {
        this.adapter = adapter;
    }


    TextView titleView;
    NoScrollGridView  gridView;
}
