/*
 * Holds the looked-up views of one two-cell gift row, plus the owning adapter, so
 * GiftCollectAdapter.getView can rebind a recycled row without searching its views again.
 */
package com.app.gift.Adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * GiftCollectHolder - 礼物收藏项 ViewHolder
 */
class GiftCollectHolder {
    final GiftCollectAdapter adapter;
    TextView leftPriceText;
    TextView rightPriceText;
    TextView leftNameText;
    TextView rightNameText;
    ImageView leftImage;
    ImageView rightImage;
    ImageView leftFavoriteIcon;
    ImageView rightFavoriteIcon;
    LinearLayout rightContainer;
    LinearLayout leftContainer;

    GiftCollectHolder(GiftCollectAdapter adapter) {
        this.adapter = adapter;
    }
}
