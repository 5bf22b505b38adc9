package com.app.gift.Adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * IndexGridHolder - ShowtimeListAdapter 的 ViewHolder
 */
class IndexGridHolder {
    /**
     * Caches the views of one two-column row, so findViewById runs once per inflated view. Fields
     * stay null until the adapter assigns them. The adapter reference is fixed at construction.
     */
    TextView countText;
    TextView leftTitleText;
    TextView leftSubtitleText;
    ImageView leftImage;
    RelativeLayout leftImageLayout;
    RelativeLayout leftContainer;
    ImageView rightImage;
    ImageView leftFavoriteIcon;
    ImageView rightFavoriteIcon;
    ImageView rightBadgeIcon;
    ImageView leftBadgeIcon;
    ImageView leftFavoriteIconSecond;
    ImageView rightFavoriteIconSecond;
    TextView leftNameText;
    TextView leftPriceText;
    TextView leftTagText;
    TextView rightNameText;
    TextView rightPriceText;
    LinearLayout rightImageLayout;
    LinearLayout rightContainer;
    TextView rightTagText;
    TextView rightSubtitleText;
    RelativeLayout footerContainer;
    final ShowtimeListAdapter adapter;

    IndexGridHolder(ShowtimeListAdapter adapter) {
        this.adapter = adapter;
    }
}
