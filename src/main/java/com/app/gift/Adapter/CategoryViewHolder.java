/*
 * Caches a category row's title view so recycled rows skip the lookup.
 */
package com.app.gift.Adapter;

import android.widget.TextView;

class CategoryViewHolder {
    final CategoryAdapter adapter;

    CategoryViewHolder(CategoryAdapter adapter) {
        this.adapter = adapter;
    }


    TextView titleView;

}
