package com.app.gift.CategoryFragment;

import android.widget.AbsListView;

import com.app.gift.util.Logger;

/**
 * Keeps the left category selection following the right list while the user scrolls it.
 */
class GiftCateScrollListener implements AbsListView.OnScrollListener{
    /**
     * 引用持有
     */
    final GiftCateFragment fragment;
    GiftCateScrollListener(GiftCateFragment fragment){
        this.fragment=fragment;
    }
    @Override
    public void onScrollStateChanged(AbsListView absListView, int i) {
        Logger.log(fragment.tag,"scrollstate:"+i);
        // Any scroll-state change sets scrolling again, so a selection tap that cleared it stops
        // suppressing sync once the user scrolls.
        fragment.scrolling=true;
    }

    @Override
    public void onScroll(AbsListView absListView, int i, int i1, int i2) {
        if(fragment.scrolling){
        // i is the first visible position of the right list.
        fragment.setSelectedPosition(i);}
    }
}
