/*
 * Reload button on SpecialActivity's no-network view. It hides that view, shows the progress bar
 * and sends the raider-type request again.
 */
package com.app.gift.Activity;

import android.view.View;

import com.app.gift.api.ApiRequests;

class SpecialReloadClickListener implements View.OnClickListener {

    final SpecialDataCallback parent;

    SpecialReloadClickListener(SpecialDataCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View view) {
        parent.activity.showNoWifi(false);
        parent.activity.showProgressBar(true);
        // The reply goes to the activity's loadCallback field, not to the SpecialDataCallback that
        // set up this listener.
        ApiRequests.loadRaiderType(parent.activity, parent.activity.loadCallback);
    }
}
