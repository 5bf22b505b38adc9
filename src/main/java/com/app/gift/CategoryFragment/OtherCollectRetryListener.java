package com.app.gift.CategoryFragment;

import android.view.View;

class OtherCollectRetryListener implements View.OnClickListener{
    /**
     * 引用持有
     */
    final OtherCollectCallback callback;
    OtherCollectRetryListener(OtherCollectCallback callback){
        this.callback=callback;
    }
    @Override
    public void onClick(View v) {
        // A retry tap hides the action view that the collect error showed, then calls
        // loadFirstPage.
        callback.fragment.setActionVisible(false);
        callback.fragment.loadFirstPage();
    }
}
