/*
 * Cancel button of a SettingActivity popup. It only closes the popup, so no request is made.
 */
package com.app.gift.Activity;

import android.view.View;

import com.app.gift.dialog.PopupDialog;

class SettingDismissClickListener implements View.OnClickListener {

    final SettingActivity activity;
    final PopupDialog dialog;

    SettingDismissClickListener(SettingActivity activity, PopupDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Only dismisses. The activity field is not used here.
        dialog.dismiss();
    }
}
