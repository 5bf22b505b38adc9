package com.app.gift.dialog;

public interface OrderSelectListener {
    /**
     * order 0 default, 1 price low to high, 2 price high to low, 3 newest.
     */
    void onOrderSelected(int order);
}
