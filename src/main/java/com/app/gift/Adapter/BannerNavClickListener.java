/*
 * Handles a tap on one banner navigation entry: it reports the tap position to StatisticsHelper,
 * then looks up the entry at that position in the adapter's navItems and opens the screen that
 * matches its target type. Only the adapter and the position are stored, so the list is read when
 * the tap happens, not when the listener is made.
 */
package com.app.gift.Adapter;

import android.content.Intent;
import android.view.View;

import com.app.gift.Activity.AdActivity;
import com.app.gift.Activity.CommodityDetailActivity;
import com.app.gift.Activity.PublicWebActivity;
import com.app.gift.Activity.StrategyDetailActivity;
import com.app.gift.api.StatisticsHelper;
import com.app.gift.util.Logger;

class BannerNavClickListener implements View.OnClickListener {

    final IndexBannerAdapter adapter;
    final int position;

    BannerNavClickListener(IndexBannerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        StatisticsHelper.getInstance().sendBannerTabEvent(this.adapter.context, this.position);
        // Each case reads navItems again, so the position must still be in range at tap time; any
        // target type other than the four handled strings opens nothing after the statistics call.
        switch (this.adapter.navItems.get(this.position).getTarget_type()) {
            case "1":
                String targetUrl = this.adapter.navItems.get(this.position).getTarget_url();
                Logger.log("IndexBannerAdapter", "类型为1:" + targetUrl);
                CommodityDetailActivity.start(this.adapter.context, "", targetUrl);
                return;

            case "2":
                targetUrl = this.adapter.navItems.get(this.position).getTarget_url();
                Logger.log("IndexBannerAdapter", "类型为2:" + targetUrl);
                StrategyDetailActivity.launchFromUrl(this.adapter.context, "", targetUrl);
                return;
            case "3":
                targetUrl = this.adapter.navItems.get(this.position).getTarget_url();
                // Types 3 and 4 pass the entry title along with the URL, while types 1 and 2 pass
                // an empty string in its place.
                PublicWebActivity.start(this.adapter.context, this.adapter.navItems.get(this.position).getTitle(),
                        targetUrl);
                return;
            case "4":
                targetUrl = this.adapter.navItems.get(this.position).getTarget_url();
                // Type 4 builds its intent directly, putting the target URL in the "id" extra and
                // the title in the "title" extra.
                Intent intent = new Intent(this.adapter.context, AdActivity.class);
                intent.putExtra("id", targetUrl);
                intent.putExtra("title", this.adapter.navItems.get(this.position).getTitle());
                this.adapter.context.startActivity(intent);
                return;
            default:
                return;
        }
    }
}
