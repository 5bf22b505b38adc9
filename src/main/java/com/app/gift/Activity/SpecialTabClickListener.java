package com.app.gift.Activity;

import android.view.View;
import android.widget.AdapterView;

import com.app.gift.home.GridItemClickListener;

class SpecialTabClickListener implements GridItemClickListener {

    final SpecialActivity activity;

    SpecialTabClickListener(SpecialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGridItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Jumps to the tapped tab without animation, then closes the special panel and the
        // overlay.
        activity.viewPager.setCurrentItem(position, false);
        activity.specialPopup.closeAfterPick(activity.overlay, activity.infoLayout);
    }
}
