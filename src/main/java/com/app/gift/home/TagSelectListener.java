/*
 * Callback receiving a selected tag and its position in its row.
 */
package com.app.gift.home;

import com.app.gift.Widget.Tag;

/**
 * 标签选中监听接口
 */
public interface TagSelectListener {
    void onTagSelected(Tag tag, int position);
}
