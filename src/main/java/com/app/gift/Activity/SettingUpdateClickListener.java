package com.app.gift.Activity;

import android.view.View;

import com.app.gift.dialog.PopupDialog;
import com.app.gift.util.DensityUtil;

class SettingUpdateClickListener implements View.OnClickListener {

    final SettingActivity activity;
    final PopupDialog dialog;

    SettingUpdateClickListener(SettingActivity activity, PopupDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Closes the dialog first. On Wi-Fi, upgrade info is requested; otherwise the mobile update
        // dialog is shown.
        dialog.dismiss();
        if (DensityUtil.isWifiConnected(activity)) {
            activity.showProgressBar(true);
            activity.requestUpgradeInfo();
        }else
            activity.showMobileUpdateDialog();
    }
}
