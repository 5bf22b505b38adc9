/*
 * Receives the index of the sort order picked in OrderPopup.
 */
package com.app.gift.popup;

public interface OnSortSelectedListener {
    void onSortSelected(int index);
}
