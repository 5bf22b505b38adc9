package com.app.gift.Widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The same grid as NoScrollGridView under the name other layouts use.
 */
public class MyGridView extends NoScrollGridView {

    public MyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
