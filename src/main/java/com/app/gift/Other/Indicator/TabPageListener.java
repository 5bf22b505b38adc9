/*
 * PagerSlidingTabStrip.setViewPager installs this listener on the pager. On each event it writes
 * page state into the strip's package-private fields and runs the strip's own updates before
 * calling the delegate.
 */
package com.app.gift.Other.Indicator;

import android.support.v4.view.ViewPager;

/**
 * Moves the strip's indicator with the pager and hands every call on to the strip's listener.
 */
class TabPageListener implements ViewPager.OnPageChangeListener {
    final PagerSlidingTabStrip strip;

    TabPageListener(PagerSlidingTabStrip strip) {
        this.strip = strip;
    }

    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {
        // Position and offset are stored before scrollToTab, which reads them and invalidates so
        // that onDraw moves the indicator.
        strip.currentPosition = position;
        strip.currentOffset = offset;
        strip.scrollToTab();
        if (strip.delegate != null) {
            strip.delegate.onPageScrolled(position, offset, offsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        strip.currentPosition = position;
        // Resets the swipe fraction so the indicator rests on the chosen tab, then recolours the
        // tabs.
        strip.currentOffset = 0;
        strip.scrollToTab();
        strip.updateTabColors();
        if (strip.delegate != null) {
            strip.delegate.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (strip.delegate != null) {
            strip.delegate.onPageScrollStateChanged(state);
        }
    }
}
