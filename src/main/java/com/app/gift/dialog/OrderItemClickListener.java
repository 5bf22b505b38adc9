/*
 * Forwards a menu row's click to OrderPopup.select with that row's fixed order index.
 */
package com.app.gift.dialog;

import android.view.View;

class OrderItemClickListener implements View.OnClickListener {
    final OrderPopup popup;
    final int order;

    OrderItemClickListener(OrderPopup popup, int order) {
        this.popup = popup;
        this.order = order;
    }

    @Override
    public void onClick(View v) {
        popup.select(order);
    }
}
