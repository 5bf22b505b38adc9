/*
 * A tap sets the strip's pager to this tab's fixed page; the pager's TabPageListener then moves
 * the indicator.
 */
package com.app.gift.Other.Indicator;

import android.view.View;

class TabClickListener implements View.OnClickListener {
    final PagerSlidingTabStrip strip;
    final int position;

    TabClickListener(PagerSlidingTabStrip strip, int position) {
        this.strip = strip;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        strip.pager.setCurrentItem(position);
    }
}
