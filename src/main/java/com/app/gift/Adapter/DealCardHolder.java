/*
 * Holds view references for one deal card: four image and text pairs, two single-layout images
 * with one text, the single, pair and container layouts, a divider and two source labels. It
 * stores the GiftScreenAdapter given to its constructor and has no behavior.
 */
package com.app.gift.Adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 *
 * 类描述: 适配HolderView
 *
 */
class DealCardHolder {
    ImageView imageOne;
    ImageView imageTwo;
    ImageView imageThree;
    ImageView imageFour;
    ImageView singleImageOne;
    ImageView singleImageTwo;
    TextView textOne;
    TextView textTwo;
    TextView textThree;
    TextView textFour;
    TextView singleTextOne;
    RelativeLayout singleLayout;
    RelativeLayout pairLayout;
    LinearLayout containerLayout;
    View dividerView;
    TextView sourceOne;
    TextView sourceTwo;
    final GiftScreenAdapter owner;

    DealCardHolder(GiftScreenAdapter owner) {
        this.owner = owner;
    }
}
