/*
 * Keeps the left category selection following the right list as the user scrolls. Any scroll-state
 * change sets the fragment's scrolling flag, and while that flag is set each onScroll forwards the
 * first visible position.
 */
package com.app.gift.CategoryFragment;

import android.widget.AbsListView;

import com.app.gift.util.Logger;

class GiftCateScrollListener implements AbsListView.OnScrollListener{
    /**
     * 引用持有
     */
    final GiftCateFragment fragment;
    GiftCateScrollListener(GiftCateFragment fragment){
        this.fragment=fragment;
    }
    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        Logger.log(fragment.tag,"scrollstate:"+scrollState);
        fragment.scrolling=true;
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if(fragment.scrolling){
        // firstVisibleItem is a position in the right list.
        fragment.setSelectedPosition(firstVisibleItem);}
    }
}
