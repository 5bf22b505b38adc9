/*
 * Builds SpecialActivity's tabs on the thread it is posted to. It styles the tab strip, attaches a
 * pager adapter for the given specials and links the strip to the pager. It keeps every page in
 * memory and records the page count in FragmentStatusManager and AppConfig.
 */
package com.app.gift.Activity;

import com.app.gift.Adapter.SpecialFragmentAdapter;
import com.app.gift.R;
import com.app.gift.api.FragmentStatusManager;
import com.app.gift.config.AppConfig;
import com.app.gift.util.DensityUtil;

import java.util.List;

class SpecialTabsRunnable implements Runnable {

    final SpecialActivity activity;
    final List specials;

    SpecialTabsRunnable(SpecialActivity activity, List specials) {
        this.activity = activity;
        this.specials = specials;
    }

    @Override
    public void run() {
        // Sizes are converted from dp to pixels, so the indicator is 2 dp tall and the text 14 dp
        // on every screen density.
        activity.tabStrip.setIndicatorColor(activity.getResources().getColor(R.color.theme_red));
        activity.tabStrip.setIndicatorHeight(DensityUtil.dpToPx(activity, 2.0F));
        // An underline height of 0 removes the strip's bottom line.
        activity.tabStrip.setUnderlineHeight(0);
        activity.tabStrip.setBackgroundColor(activity.getResources().getColor(R.color.white));
        activity.tabStrip.setTextSize(DensityUtil.dpToPx(activity, 14.0F));
        activity.tabStrip.setDividerColor(activity.getResources().getColor(R.color.white));
        activity.tabStrip.setTabPaddingLeftRight(DensityUtil.dpToPx(activity, 10.0F));
        // The adapter is set on the pager before the strip is linked to it, so the strip finds the
        // pages when it builds its tabs.
        activity.viewPager.setAdapter(new SpecialFragmentAdapter(activity.getSupportFragmentManager(), specials));
        activity.tabStrip.setViewPager(activity.viewPager);
        // Page changes are reported to the activity, which implements the listener.
        activity.tabStrip.setOnPageChangeListener(activity);
        // The offscreen limit equals the page count, so every page stays alive. An empty list asks
        // for 0, which ViewPager raises to its minimum of 1.
        activity.viewPager.setOffscreenPageLimit(specials.size());
        // The same count goes to FragmentStatusManager and AppConfig.specialCount, so other code
        // sees how many specials there are.
        FragmentStatusManager.getInstance(specials.size()).init(specials.size());
        AppConfig.specialCount = specials.size();
    }
}
