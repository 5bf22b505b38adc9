/*
 * Links the dialog package's OrderPopup to an OnSortSelectedListener. The overridden select passes
 * its order to that listener. setSelectedIndex only renames setSelectedOrder.
 */
package com.app.gift.popup;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;

/**
 * The sort popup under its sort names.
 */
public class OrderPopup extends com.app.gift.dialog.OrderPopup {
    private OnSortSelectedListener sortListener;

    public OrderPopup(Activity activity, View anchor, WindowManager windowManager) {
        super(activity, anchor, windowManager);
    }

    public void setOnSortSelectedListener(OnSortSelectedListener listener) {
        sortListener = listener;
    }

    public void setSelectedIndex(int index) {
        setSelectedOrder(index);
    }

    /**
     * setOnSortSelectedListener must have run first; the order reaches the listener unchanged.
     */
    @Override
    protected void select(int order) {
        sortListener.onSortSelected(order);
    }
}
