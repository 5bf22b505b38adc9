/*
 * Handles the version check reply in SettingActivity. It stores the latest version info, turns the
 * server's dotted version into a number and compares it with the installed version code. It then
 * shows "update available" or "latest version" text. A network failure is ignored silently.
 */
package com.app.gift.Activity;

import android.text.TextUtils;

import com.app.gift.Entity.VerUpInfo;
import com.app.gift.R;
import com.app.gift.api.ResponseCallback;
import com.app.gift.util.AppInfoUtil;
import com.app.gift.util.JsonUtil;
import com.app.gift.util.ToastUtil;

class VersionCheckCallback implements ResponseCallback {

    final SettingActivity activity;
    VersionCheckCallback(SettingActivity activity) {
        this.activity = activity;
    }

    /**
     * Empty on purpose in effect: a failed check leaves the version text as it was and shows
     * nothing.
     */
    @Override
    public void onFailure(Throwable error, String response) {
    }

    @Override
    public void onSuccess(int statusCode, String response) {
        if (TextUtils.isEmpty(response)) {
            ToastUtil.show(R.string.obtain_data_failed);
        } else {
            VerUpInfo verUpInfo = JsonUtil.fromJson(VerUpInfo.class, response);
            if (verUpInfo == null) {
                ToastUtil.show(R.string.obtain_data_failed);
            } else {
                // Only status 100 reads the version data; any other status shows the server's
                // message.
                switch (verUpInfo.getStatus()) {
                    case 100:
                        activity.latestVersion = verUpInfo.getData();
                        try {
                            // The dots are removed and the rest is parsed as an integer; for
                            // example "2.1.3" becomes 213. A version that cannot be parsed leaves
                            // the remote code at 0.
                            activity.remoteVersionCode = Integer.parseInt(activity.latestVersion.getVersion().replaceAll("\\.", ""));
                        }catch (Exception e) {
                            e.printStackTrace();
                            activity.remoteVersionCode = 0;
                        }
                        // The installed version code is compared with the number built above. An
                        // update is offered only when the installed code is strictly lower.
                        int localVersionCode = SettingActivity.getVersionCode(activity);
                        if (localVersionCode < activity.remoteVersionCode){
                            activity.versionText.setText("V" + AppInfoUtil.getVersionName() + " 有可更新版本");
                        }else {
                            activity.versionText.setText("V" + AppInfoUtil.getVersionName() + " 当前为最新版");
                        }
                        break;
                    default:
                        ToastUtil.show(verUpInfo.getMsg());
                        break;
                }
            }
        }
    }
}
