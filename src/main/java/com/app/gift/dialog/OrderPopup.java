/*
 * Builds a white vertical list with one centred row per ORDERS entry and shows it below the
 * anchor. Each row clicks through OrderItemClickListener with its index. That row index is the
 * order code passed to OrderSelectListener, and setSelectedOrder marks the current one in red.
 */
package com.app.gift.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * Menu of the four sort orders under an anchor view; the caller dismisses it after a pick.
 */
public class OrderPopup extends PopupWindow {
    private static final String[] ORDERS = {"默认", "价格从低到高", "价格从高到低", "最新"};
    private final View anchor;
    private final LinearLayout list;
    private OrderSelectListener listener;

    public OrderPopup(Activity activity, View anchor, WindowManager windowManager) {
        super(activity);
        this.anchor = anchor;
        list = new LinearLayout(activity);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.WHITE);
        int padding = (int) (12 * activity.getResources().getDisplayMetrics().density);
        for (int i = 0; i < ORDERS.length; i++) {
            TextView item = new TextView(activity);
            item.setText(ORDERS[i]);
            item.setGravity(Gravity.CENTER);
            item.setPadding(padding, padding, padding, padding);
            item.setOnClickListener(new OrderItemClickListener(this, i));
            list.addView(item);
        }
        setContentView(list);
        // One third of the display width.
        setWidth(windowManager.getDefaultDisplay().getWidth() / 3);
        setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        // Lets the popup take focus and receive touches outside its bounds.
        setFocusable(true);
        setOutsideTouchable(true);
    }

    public void show() {
        showAsDropDown(anchor);
    }

    public void setOrderSelectListener(OrderSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Highlights the current order.
     */
    public void setSelectedOrder(int order) {
        // A value outside 0 to 3 leaves every row dark grey.
        for (int i = 0; i < list.getChildCount(); i++) {
            ((TextView) list.getChildAt(i)).setTextColor(i == order ? Color.RED : Color.DKGRAY);
        }
    }

    protected void select(int order) {
        // setOrderSelectListener must be called before any row is tapped.
        listener.onOrderSelected(order);
    }
}
