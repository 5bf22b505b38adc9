/*
 * Opens the destination of a tapped banner page. It reads the target type and target URL of the
 * item at the stored position from the adapter's list.
 */
package com.app.gift.Adapter;

import android.view.View;

import com.app.gift.Activity.CommodityDetailActivity;
import com.app.gift.Activity.StrategyDetailActivity;

class BannerClickListener implements View.OnClickListener {
    final BannerAdapter adapter;
    final int position;

    BannerClickListener(final BannerAdapter adapter, final int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(final View v) {
        // Type "1" opens a commodity detail and type "2" a strategy detail, each using target_url
        // as the id; any other type does nothing.
        switch (adapter.items.get(position).getTarget_type()) {
            case "1":
                final String productId1 = adapter.items.get(position).getTarget_url();
                CommodityDetailActivity.start(adapter.context, "", productId1);
                break;
            case "2":
                final String strategyId = adapter.items.get(position).getTarget_url();
                StrategyDetailActivity.launchFromUrl(adapter.context, "", strategyId);
                break;
        }
    }
}
