/*
 * Caches one grid cell's picture and title views, with the owning IndexRoleAdapter, for reuse
 * through the view tag.
 */
package com.app.gift.Adapter;

import android.widget.ImageView;
import android.widget.TextView;

class IndexRoleViewHolder {

    ImageView picture;
    TextView title;
    final IndexRoleAdapter adapter;

    IndexRoleViewHolder(IndexRoleAdapter adapter) {
        this.adapter = adapter;
    }
}
