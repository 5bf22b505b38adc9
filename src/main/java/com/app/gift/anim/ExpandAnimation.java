package com.app.gift.anim;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Slides a view by animating its top margin. The end margin is applied at once, so it holds
 * even when no frame is drawn (e.g. the view is hidden as the animation starts).
 */
public class ExpandAnimation extends Animation {
    private final View view;
    private final ViewGroup.MarginLayoutParams params;
    private final int from, to;

    public ExpandAnimation(View view, int fromTopMargin, int toTopMargin, int duration) {
        this.view = view;
        this.from = fromTopMargin;
        this.to = toTopMargin;
        setDuration(duration);
        params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.topMargin = toTopMargin;
        view.setLayoutParams(params);
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        params.topMargin = interpolatedTime < 1 ? from + (int) ((to - from) * interpolatedTime) : to;
        view.requestLayout();
    }
}
