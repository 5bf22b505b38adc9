/*
 * Listens for connectivity broadcasts for MainActivity and records the current network kind in
 * shared static settings. It refreshes the activity's connectivity fields, sets
 * DeviceInfo.networkType and the image size sent in API requests, and raises
 * AppConfig.networkChanged. It saves the network type each time.
 */
package com.app.gift.Activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.app.gift.api.ApiRequests;
import com.app.gift.config.AppConfig;
import com.app.gift.util.AppInfoUtil;
import com.app.gift.util.DensityUtil;
import com.app.gift.util.DeviceInfo;
import com.app.gift.util.Logger;
import com.app.gift.util.ToastUtil;

class NetworkChangeReceiver extends BroadcastReceiver {

    final MainActivity activity;

    NetworkChangeReceiver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, final Intent intent) {
        // Other actions are ignored, so nothing is updated or saved for them.
        if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
            activity.connectivityManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
            activity.networkInfo = activity.connectivityManager.getActiveNetworkInfo();
            // The active network is read again on every broadcast. A null or unavailable network
            // falls to the NONE branch below.
            if (activity.networkInfo != null && activity.networkInfo.isAvailable()) {
                activity.networkInfo.getTypeName();
                if (activity.networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                    Logger.log(activity.TAG, "当前为WIFI");
                    DeviceInfo.networkType = "WIFI";
                    // On Wi-Fi, picSize depends on screen density: a high-density screen sends ""
                    // and any other screen sends "180".
                    ApiRequests.picSize = DensityUtil.isHighDensity(activity) ? "" : "180";
                    AppConfig.networkChanged = true;
                } else if (activity.networkInfo.getType() == ConnectivityManager.TYPE_ETHERNET) {
                    Logger.log(activity.TAG, "当前为有线");
                    DeviceInfo.networkType = "WIFI";
                    ApiRequests.picSize = DensityUtil.isHighDensity(activity) ? "" : "180";
                    AppConfig.networkChanged = true;
                } else if (activity.networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                    DeviceInfo.networkType = "GPRS";
                    // Mobile data requests smaller images with picSize "180". Wi-Fi, Ethernet and
                    // no network clear it, except on a low-density screen.
                    ApiRequests.picSize = "180";
                    AppConfig.networkChanged = true;
                    // The toast is shown only when isDataSaveMode returns false for this activity.
                    if (!AppInfoUtil.isDataSaveMode(activity)){
                        ToastUtil.show("当前为移动网络环境，已切换至省流量模式");
                    }
                }
            } else {
                // With no usable network the type becomes "NONE". Network types other than Wi-Fi,
                // Ethernet and mobile leave all three values as they were.
                DeviceInfo.networkType = "NONE";
                ApiRequests.picSize = DensityUtil.isHighDensity(activity) ? "" : "180";
                AppConfig.networkChanged = true;
            }
            // Runs for every connectivity broadcast, including unmatched network types, so
            // whatever networkType holds is saved.
            DeviceInfo.saveNetworkType(activity);
        }
    }
}
