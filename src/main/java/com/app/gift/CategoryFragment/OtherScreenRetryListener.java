package com.app.gift.CategoryFragment;

import android.view.View;

class OtherScreenRetryListener implements View.OnClickListener{
    /**
     * 引用持有
     */
    final OtherScreenCallback callback;
    OtherScreenRetryListener(OtherScreenCallback callback){
        this.callback=callback;
    }
    @Override
    public void onClick(View v) {
        // A retry tap hides the action view from the screen-list failure, then calls
        // loadFirstPage.
        callback.fragment.setActionVisible(false);
        callback.fragment.loadFirstPage();
    }
}
