/*
 * Receives a price entry chosen in PriceFilterPopup, with its id as a string.
 */
package com.app.gift.home;

public interface OnPriceSelectedListener {
    void onPriceSelected(String id, String name, int position);
}
