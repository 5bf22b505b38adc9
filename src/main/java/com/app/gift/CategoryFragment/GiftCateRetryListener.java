package com.app.gift.CategoryFragment;

import android.view.View;

class GiftCateRetryListener implements View.OnClickListener{
    /**
     * 引用持有
     */
    final GiftCateFragment fragment;
    GiftCateRetryListener(GiftCateFragment fragment){
        this.fragment=fragment;
    }
    @Override
    public void onClick(View v) {
        // A retry tap hides the action view before loadData runs.
        fragment.setActionVisible(false);
        fragment.loadData();
    }
}
