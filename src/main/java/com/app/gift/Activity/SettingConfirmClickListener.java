/*
 * Confirm button of a SettingActivity popup: it closes the popup, shows the progress bar and
 * requests upgrade info.
 */
package com.app.gift.Activity;

import android.view.View;

import com.app.gift.dialog.PopupDialog;

class SettingConfirmClickListener implements View.OnClickListener {

    final SettingActivity activity;
    final PopupDialog dialog;

    SettingConfirmClickListener(SettingActivity activity, PopupDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The dialog is closed first so the progress bar is not hidden behind it.
        dialog.dismiss();
        activity.showProgressBar(true);
        activity.requestUpgradeInfo();
    }
}
