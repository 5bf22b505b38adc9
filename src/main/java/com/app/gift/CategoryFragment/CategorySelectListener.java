/*
 * Jumps the right list to a tapped left-list category and highlights that category on the left.
 */
package com.app.gift.CategoryFragment;

import com.app.gift.Adapter.OnCategorySelectListener;

/**
 * 分类选择的监听类
 */
class CategorySelectListener implements OnCategorySelectListener{
    /**
     * 引用持有
     */
    final GiftCateListCallback callback;
    CategorySelectListener(GiftCateListCallback callback){
        this.callback=callback;
    }
    @Override
    public void onCategorySelected(int position) {
        // Cleared first so GiftCateScrollListener's onScroll ignores this jump until the next
        // scroll-state change.
        callback.fragment.scrolling=false;
        callback.fragment.rightListView.setSelection(position);
        callback.fragment.leftAdapter.setSelectedPosition(position);
    }
}
