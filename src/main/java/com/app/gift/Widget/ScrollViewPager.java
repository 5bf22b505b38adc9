/*
 * A plain ViewPager subclass that adds only the XML-inflation constructor and changes no
 * behaviour.
 */
package com.app.gift.Widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class ScrollViewPager extends ViewPager {

    public ScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
