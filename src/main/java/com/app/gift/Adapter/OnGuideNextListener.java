/*
 * Callback that GuideClickListener calls when the guide's next control is tapped.
 */
package com.app.gift.Adapter;

public interface OnGuideNextListener {

    void onNextClicked();
}
