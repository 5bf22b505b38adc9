/*
 * Click listener that reloads the first page of StrategyCateDetailStrategyFragment through the
 * fragment's own methods.
 */
package com.app.gift.CategoryFragment;

import android.view.View;

class StrategyCateDetailReloadListener implements View.OnClickListener {

    final StrategyCateDetailStrategyFragment fragment;

    StrategyCateDetailReloadListener(StrategyCateDetailStrategyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Hides the action view before loadFirstPage() requests page 1 again.
        fragment.setActionVisible(false);
        fragment.loadFirstPage();
    }
}
