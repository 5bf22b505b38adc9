package com.app.gift.Widget;

import android.support.v4.view.PagerAdapter;

/**
 * Moves the pager one page on (wrapping to the first) and schedules the next move.
 */
class RollPlayer implements Runnable {
    final RollPagerView view;

    RollPlayer(RollPagerView view) {
        this.view = view;
    }

    @Override
    public void run() {
        PagerAdapter adapter = view.pager.getAdapter();
        if (adapter != null && adapter.getCount() > 1) {
            view.pager.setCurrentItem((view.pager.getCurrentItem() + 1) % adapter.getCount());
        }
        view.play();
    }
}
