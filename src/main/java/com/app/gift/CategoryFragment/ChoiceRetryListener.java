package com.app.gift.CategoryFragment;

import android.view.View;

import com.app.gift.R;
import com.app.gift.api.ApiRequests;

/**
 * Retry offered when neither the request nor stored data gave anything, and reload offered after an
 * unparseable response. It shows the loading hint, hides the actions and requests page 1 with the
 * owner's callback.
 */
class ChoiceRetryListener implements View.OnClickListener {

    final ChoiceCallback owner;

    ChoiceRetryListener(ChoiceCallback owner) {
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
