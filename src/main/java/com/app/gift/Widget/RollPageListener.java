/*
 * Forwards each page selection of the RollPagerView's inner ViewPager to
 * RollPagerView.onPageSelected so the hint dots follow. Scroll offsets and scroll-state changes
 * are ignored.
 */
package com.app.gift.Widget;

import android.support.v4.view.ViewPager;

/**
 * Keeps the roll pager's hint on the selected page.
 */
class RollPageListener implements ViewPager.OnPageChangeListener {
    final RollPagerView view;

    RollPageListener(RollPagerView view) {
        this.view = view;
    }

    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        view.onPageSelected(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
