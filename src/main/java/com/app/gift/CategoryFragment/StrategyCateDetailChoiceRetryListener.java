/*
 * Retry click for StrategyCateDetailChoiceFragment: hides the action and reloads page 1 through
 * the fragment's loadFirstPage.
 */
package com.app.gift.CategoryFragment;

import android.view.View;

class StrategyCateDetailChoiceRetryListener implements View.OnClickListener{
    final StrategyCateDetailChoiceFragment fragment;
    StrategyCateDetailChoiceRetryListener(StrategyCateDetailChoiceFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(View v) {
        fragment.setActionVisible(false);
        fragment.loadFirstPage();
    }
}
