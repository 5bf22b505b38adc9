/*
 * Receives a group chosen in GroupPopup, along with its tab index.
 */
package com.app.gift.home;

public interface OnGroupSelectedListener {
    void onGroupSelected(String id, String name, int position, int tabIndex);
}
