/*
 * A Scroller eased by a DecelerateInterpolator. Its four-argument startScroll calls the
 * five-argument one, so overriding that method catches both, while fling keeps its own timing.
 */
package com.app.gift.Widget;

import android.content.Context;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

/**
 * Scroller whose scrolls all take one fixed duration.
 */
class FixedScroller extends Scroller {
    private final int duration;

    FixedScroller(Context context, int duration) {
        super(context, new DecelerateInterpolator());
        this.duration = duration;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int ignored) {
        super.startScroll(startX, startY, dx, dy, duration);
    }
}
