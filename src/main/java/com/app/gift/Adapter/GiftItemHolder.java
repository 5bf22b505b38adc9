/*
 * Caches the views of one row that can show either a two-card pair or a single wide card, plus a
 * date header. Pair cards keep picture, badge, title, price and source views, the single card
 * keeps badge, picture and title, and the owning ScreenAdapter is recorded.
 */
package com.app.gift.Adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

class GiftItemHolder {

    final ScreenAdapter adapter;
    View dateHeader;

    LinearLayout pairLayout;

    RelativeLayout secondLayout;

    RelativeLayout singleLayout;

    ImageView firstPicture;

    ImageView firstBadge;

    TextView firstTitle;

    TextView firstPrice;

    TextView firstSource;

    ImageView secondPicture;

    TextView secondTitle;

    TextView secondPrice;

    TextView secondSource;

    ImageView singleBadge;

    ImageView singlePicture;

    ImageView secondBadge;


    TextView singleTitle;

    GiftItemHolder(ScreenAdapter adapter) {
        this.adapter = adapter;
    }
}
