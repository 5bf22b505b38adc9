package com.app.gift.home;

public interface OnSceneSelectListener {
    /**
     * id is "0" for the "全部" entry at position 0.
     */
    void onSceneSelected(String id, String name, int position);
}
