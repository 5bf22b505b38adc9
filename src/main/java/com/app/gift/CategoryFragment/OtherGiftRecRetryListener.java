package com.app.gift.CategoryFragment;

import android.view.View;

class OtherGiftRecRetryListener implements View.OnClickListener{
    /**
     * 引用持有
     */
    final OtherGiftRecCallback callback;
    OtherGiftRecRetryListener(OtherGiftRecCallback callback){
        this.callback=callback;
    }
    @Override
    public void onClick(View v) {
        // A retry tap hides the action view shown after the recommended-gift failure, then calls
        // loadFirstPage.
        callback.fragment.setActionVisible(false);
        callback.fragment.loadFirstPage();
    }
}
