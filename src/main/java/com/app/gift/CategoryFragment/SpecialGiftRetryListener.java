/*
 * Retry click for SpecialGiftCallback's failure path: hides the action and reloads
 * SpecialFragment's first page through the fragment the callback holds.
 */
package com.app.gift.CategoryFragment;

import android.view.View;

class SpecialGiftRetryListener implements View.OnClickListener{
    final SpecialGiftCallback callback;
    SpecialGiftRetryListener(SpecialGiftCallback callback) {
        this.callback = callback;
    }
    @Override
    public void onClick(View v) {
        callback.fragment.setActionVisible(false);
        callback.fragment.loadFirstPage();
    }
}
