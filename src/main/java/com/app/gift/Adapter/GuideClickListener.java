/*
 * Passes a tap on to the guide adapter's actionListener, calling onNextClicked only when that
 * listener is set; the field is read at tap time.
 */
package com.app.gift.Adapter;

import android.view.View;

class GuideClickListener implements View.OnClickListener {

    final GuideAdapter guideAdapter;

    GuideClickListener(GuideAdapter adapter) {
        this.guideAdapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (this.guideAdapter.actionListener != null) {
            this.guideAdapter.actionListener.onNextClicked();
        }
    }
}
