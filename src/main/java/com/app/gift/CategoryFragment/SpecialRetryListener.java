/*
 * Retry click for SpecialFragmentCallback's failure path: hides the action and reloads
 * SpecialFragment's first page through the fragment held by the callback.
 */
package com.app.gift.CategoryFragment;

import android.view.View;

class SpecialRetryListener implements View.OnClickListener{
    final SpecialFragmentCallback callback;
    SpecialRetryListener(SpecialFragmentCallback callback){
        this.callback=callback;
    }
    @Override
    public void onClick(View v) {
        callback.fragment.setActionVisible(false);
        callback.fragment.loadFirstPage();
    }
}
