/*
 * Retry click for SpecialScreenCallback's failure path: hides the action and reloads
 * SpecialFragment's first page through the fragment the callback holds.
 */
package com.app.gift.CategoryFragment;

import android.view.View;

class SpecialScreenRetryListener implements View.OnClickListener{
    final SpecialScreenCallback callback;
    SpecialScreenRetryListener(SpecialScreenCallback callback){
        this.callback=callback;
    }
    @Override
    public void onClick(View v) {
        callback.fragment.setActionVisible(false);
        callback.fragment.loadFirstPage();
    }
}
