/*
 * Caches the views of one ShowtimeListAdapter row, plus the owning adapter, so a recycled row can
 * be rebound without looking up its views again.
 */
package com.app.gift.Adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * IndexGridHolder - ShowtimeListAdapter 的 ViewHolder
 */
class IndexGridHolder {
    TextView singleTitle;
    TextView leftTitleText;
    TextView firstPrice;
    ImageView leftImage;
    RelativeLayout dateHeader;
    RelativeLayout singleLayout;
    ImageView rightImage;
    ImageView firstPicture;
    ImageView secondPicture;
    ImageView singlePicture;
    /**
     * StrategyClickListener hides this badge when the row is tapped.
     */
    ImageView singleBadge;
    ImageView firstBadge;
    ImageView secondBadge;
    TextView firstTitle;
    TextView dateText;
    TextView firstSource;
    TextView secondTitle;
    TextView timeText;
    LinearLayout rightImageLayout;
    LinearLayout pairLayout;
    TextView secondSource;
    TextView secondPrice;
    RelativeLayout secondLayout;
    /**
     * The listeners reach the adapter's context through this reference.
     */
    final ShowtimeListAdapter adapter;

    IndexGridHolder(ShowtimeListAdapter adapter) {
        this.adapter = adapter;
    }
}
