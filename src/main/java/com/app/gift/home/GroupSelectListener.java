/*
 * Callback for a chosen filter entry, given its id, title and grid position.
 */
package com.app.gift.home;

/**
 * 筛选分组点击监听接口
 */
public interface GroupSelectListener {
    void onGroupSelected(String groupId, String groupName, int groupIndex);
}
