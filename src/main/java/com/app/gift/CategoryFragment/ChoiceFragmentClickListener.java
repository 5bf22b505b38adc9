/*
 * Retry click for ChoiceFragment: hides the action, shows the hint on the colorBackground color,
 * resets pageNumber to 1 and asks loadIndexList for that page with the fragment's own callback, so
 * the answer comes back through that callback.
 */
package com.app.gift.CategoryFragment;

import android.view.View;

import com.app.gift.R;
import com.app.gift.api.ApiRequests;

/**
 * desc：精选页面点击重试按钮
 */
class ChoiceFragmentClickListener implements View.OnClickListener{
    final ChoiceFragment fragment;
    ChoiceFragmentClickListener(ChoiceFragment fragment){
        this.fragment=fragment;
    }
    @Override
    public void onClick(View v) {
        fragment.setActionVisible(false);
        fragment.setHintVisible(true);
        fragment.setHintBackgroundColor(fragment.getActivity().getResources().getColor(R.color.colorBackground));
        fragment.pageNumber=1;
        ApiRequests.loadIndexList(fragment.getActivity(),fragment.pageNumber, fragment.callback);
    }
}
