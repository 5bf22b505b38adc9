package com.app.gift.CategoryFragment;

import android.view.View;

class StrategyCateReloadListener implements View.OnClickListener {

    final StrategyCateFragment fragment;

    StrategyCateReloadListener(StrategyCateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Same sequence as the detail page: hide the action view, then call loadData().
        fragment.setActionVisible(false);
        fragment.loadData();
    }
}
