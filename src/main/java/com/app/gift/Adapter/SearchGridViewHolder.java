/*
 * Caches the views of one two-column search row, a price, title, image, badge, container and
 * source label for each half, plus the SearchGridAdapter passed to its constructor.
 */
package com.app.gift.Adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 *
 * 类描述: HolderView
 *
 */
class SearchGridViewHolder {
    TextView leftPrice;
    TextView rightPrice;
    TextView leftTitle;
    TextView rightTitle;
    ImageView leftImage;
    ImageView rightImage;
    ImageView leftBadge;
    ImageView rightBadge;
    LinearLayout rightContainer;
    LinearLayout leftContainer;
    TextView leftSource;
    TextView rightSource;
    final SearchGridAdapter owner;

    SearchGridViewHolder(SearchGridAdapter owner) {
        this.owner = owner;
    }
}
