package com.app.gift.startup;

import com.app.gift.Activity.MainActivity;
import com.app.gift.api.ApiUrls;
import com.app.gift.config.AppConfig;
import com.app.gift.util.PrefUtil;

import java.io.File;

/**
 * Start-up work of the main screen: the app's folders and the environment chosen in settings.
 */
public class AppBootstrap {
    private final MainActivity activity;

    public AppBootstrap(MainActivity activity) {
        this.activity = activity;
    }

    public void start() {
        AppConfig.cacheDirPath = activity.getCacheDir().getPath() + "/";
        File picDir = new File(activity.getFilesDir(), "pic");
        picDir.mkdirs();
        AppConfig.picDir = picDir.getPath() + "/";
        // Downloaded apks are kept here.
        AppConfig.clientName = activity.getExternalFilesDir(null).getPath() + "/";
        restoreEnvironment();
    }

    /**
     * Applies the env_mode pref written by ApiUrls when an environment was chosen.
     */
    private void restoreEnvironment() {
        switch (PrefUtil.getString("env_mode", "normal")) {
            case "intranet":
                AppConfig.envMode = 2;
                break;
            case "out":
                AppConfig.envMode = 3;
                break;
            case "ip":
                ApiUrls.useCustomHost(PrefUtil.getString("env_mode_ip", ""));
                return;
            default:
                AppConfig.envMode = 1;
                break;
        }
        ApiUrls.switchEnvironment();
    }

    public void resume() {
    }
}
