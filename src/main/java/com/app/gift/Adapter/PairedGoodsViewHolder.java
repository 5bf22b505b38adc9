/*
 * Caches the views of both halves of a paired goods row. This includes the right half's container,
 * whose visibility the adapter toggles when the last row has only one item.
 */
package com.app.gift.Adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class PairedGoodsViewHolder {

    final PairedGoodsAdapter adapter;

    PairedGoodsViewHolder(PairedGoodsAdapter adapter) {
        this.adapter = adapter;
    }

    TextView leftPriceView;
    TextView rightPriceView;
    TextView leftTitleView;
    TextView rightTitleView;
    ImageView leftImage;
    ImageView rightImage;
    ImageView leftIcon;
    ImageView rightIcon;
    LinearLayout rightContainer;
    TextView leftSource;
    TextView rightSource;

}
