/*
 * Opens StrategyDetailActivity.launchFromUrl at the target URL of the item at the captured
 * position, passing an empty string as the second argument. StrategyCollectAdapter attaches it
 * when the item's title is null.
 */
package com.app.gift.Adapter;

import android.view.View;

import com.app.gift.Activity.StrategyDetailActivity;
import com.app.gift.util.Logger;

/**
 * StrategyImageClickListener - 攻略图片点击监听（显示默认图片时）
 */
class StrategyImageClickListener implements View.OnClickListener {
    final StrategyCollectAdapter adapter;
    final int position;

    StrategyImageClickListener(StrategyCollectAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Logger.d(adapter.tag, "position:" + position);
        // Items is read at click time, so the current item at that index is used; an index past
        // the end throws.
        String url = adapter.items.get(position).getTarget_url();
        Logger.d(adapter.tag, "target_url:" + url);
        StrategyDetailActivity.launchFromUrl(adapter.context, "", url);
    }
}
