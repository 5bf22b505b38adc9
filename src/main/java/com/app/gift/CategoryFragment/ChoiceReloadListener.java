package com.app.gift.CategoryFragment;

import android.view.View;

import com.app.gift.R;
import com.app.gift.api.ApiRequests;

/**
 * Reload offered after an unparseable response. The steps match ChoiceRetryListener: show the
 * hint, hide the actions, reset to page 1 and request again.
 */
class ChoiceReloadListener implements View.OnClickListener {

    final ChoiceCallback owner;

    ChoiceReloadListener(ChoiceCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.owner.setHintVisible(true);
        owner.owner.setActionVisible(false);
        owner.owner.setHintBackgroundColor(owner.owner.getActivity()
                .getResources().getColor(R.color.transparent_gray));
        owner.owner.pageNumber = 1;
        ApiRequests.loadIndexList(owner.owner.getActivity(), owner.owner.pageNumber, owner.owner.callback);
    }
}
