/*
 * Retry handler for the no-network view: it hides that view, shows the progress bar and sends the
 * list request again, using the AdActivityResponseListener it was built with as the callback.
 */
package com.app.gift.Activity;

import android.view.View;

import com.app.gift.api.ApiRequests;

class ReloadClickListener implements View.OnClickListener {

    final AdActivityResponseListener parent;

    ReloadClickListener(AdActivityResponseListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View view) {
        parent.activity.showNoWifi(false);
        parent.activity.showProgressBar(true);
        // Retries the page that failed.
        ApiRequests.loadRaiderList(parent.activity, parent.activity.id, parent.activity.page, parent);
    }
}
