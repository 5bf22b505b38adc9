package com.app.gift.Activity;

import android.util.Log;

import com.app.gift.R;
import com.app.gift.api.UpdateCallback;
import com.app.gift.util.ToastUtil;

class NewVersionDownloadListener extends UpdateCallback {

    final SettingActivity activity;

    NewVersionDownloadListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckResultFull(int currentVersion, int serVersion, String verupinfo, boolean update, boolean isForce) {
        Log.i(activity.TAG, "onNewVersionDownloadListener onDownloadSuccess：currentVersion:" + currentVersion + ",serVersion:" + serVersion);
        // Both versions at -1 marks a failed check. Otherwise the apk is installed without looking
        // at the update or force flags.
        if (currentVersion == -1 && serVersion == -1) {
            ToastUtil.show(R.string.net_not_work);
        } else {
            activity.updateHelper.installApk();
        }
        // The progress bar is hidden in both cases.
        activity.showProgressBar(false);
    }
}
