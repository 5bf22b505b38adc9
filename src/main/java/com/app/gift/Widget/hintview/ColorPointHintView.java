/*
 * Draws one round dot per page in a centred row and colours the dot of the current page. initView
 * rebuilds the dots and then calls setCurrent, which recolours every dot with a new oval drawable.
 */
package com.app.gift.Widget.hintview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A row of dots, one per page; the current page's dot takes the focus colour.
 */
public class ColorPointHintView extends LinearLayout {
    private final int focusColor, normalColor;

    public ColorPointHintView(Context context, int focusColor, int normalColor) {
        super(context);
        this.focusColor = focusColor;
        this.normalColor = normalColor;
        setGravity(Gravity.CENTER);
        int padding = dp(8);
        setPadding(padding, padding, padding, padding);
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    public void initView(int count, int current) {
        removeAllViews();
        for (int i = 0; i < count; i++) {
            // Each dot is 6dp square with 3dp on either side.
            LayoutParams lp = new LayoutParams(dp(6), dp(6));
            lp.setMargins(dp(3), 0, dp(3), 0);
            addView(new View(getContext()), lp);
        }
        setCurrent(current);
    }

    public void setCurrent(int current) {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            // The modulo maps a looping pager's large position onto a dot. With no dots the loop
            // never runs, so there is no division by zero.
            dot.setColor(i == current % count ? focusColor : normalColor);
            getChildAt(i).setBackgroundDrawable(dot);
        }
    }
}
