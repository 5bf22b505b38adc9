package com.app.gift.Adapter;

/**
 * Receives the row position in CategoryAdapter, not the category id.
 */
public interface OnCategorySelectListener {
    /**
     * 当侧边栏选择位置时的调用
     * @param position 当前选择的位置
     */
    void onCategorySelected(int position);
}
