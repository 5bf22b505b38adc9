/*
 * Retry click for StrategyCateDetailAllFragment: hides the action and reloads page 1 through the
 * fragment's loadFirstPage.
 */
package com.app.gift.CategoryFragment;

import android.view.View;

class StrategyCateDetailAllRetryListener implements View.OnClickListener{
    final StrategyCateDetailAllFragment fragment;
    StrategyCateDetailAllRetryListener(StrategyCateDetailAllFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(View v) {
        fragment.setActionVisible(false);
        fragment.loadFirstPage();
    }
}
