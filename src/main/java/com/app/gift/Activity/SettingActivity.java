/*
 * Runs a settings screen offering help, about, cache size and clearing, logout, an app version
 * check, and a normally hidden panel for switching server environments and uploading logs. initUI
 * binds the views, sets up the shared AppVerUpdateHelper with a 7000 timeout, requests upgrade
 * info through versionCallback and measures the cache folder. The update row compares the
 * installed versionCode with remoteVersionCode; while that is still 0, the row always reports the
 * app as up to date. Each environment button sets AppConfig.envMode, rebuilds the API URLs and
 * then ends the process. The package-private final dialog and upgrade methods take part in the
 * update flow together with the listener classes built here.
 */
package com.app.gift.Activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.format.Formatter;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.gift.Entity.VerUpInfo;
import com.app.gift.R;
import com.app.gift.config.AppConfig;
import com.app.gift.dialog.PopupDialog;
import com.app.gift.api.ApiRequests;
import com.app.gift.api.ApiUrls;
import com.app.gift.api.AppVerUpdateHelper;
import com.app.gift.api.DBHelper;
import com.app.gift.api.ResponseCallback;
import com.app.gift.util.AppInfoUtil;
import com.app.gift.util.DensityUtil;
import com.app.gift.util.Logger;
import com.app.gift.util.PrefUtil;
import com.app.gift.util.ToastUtil;
import com.app.gift.util.UserSessionUtil;

import java.io.File;
import java.util.Date;
import java.util.HashMap;

public class SettingActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Starts at 0, so until the server's value is stored, no installed versionCode counts as
     * older.
     */
    int remoteVersionCode = 0;// 最新版本号

    private RelativeLayout helpCenterLayout;
    private RelativeLayout updateLayout;
    private RelativeLayout clearCacheLayout;
    private RelativeLayout logoutLayout;
    private RelativeLayout aboutLayout;
    TextView versionText;
    private TextView envText;
    private Button formalEnvButton;
    private Button innerEnvButton;
    private Button outerEnvButton;
    private Button uploadLogButton;
    private Button customIpButton;
    private EditText ipInput;
    private LinearLayout envPanel;

    /**
     * Set in initCacheInfo and deleted by the clear-cache row.
     */
    private File cacheDir;

    private TextView cacheSizeText;

    VerUpInfo.DataEntity latestVersion;// 最新版本信息
    AppVerUpdateHelper updateHelper; // 检查新版本用的

    /**
     * Built with this activity and passed to loadUpgradeInfo to receive its response.
     */
    private ResponseCallback versionCallback = new VersionCheckCallback(this);

    @Override
    protected int getLayoutID() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initUI() {
        setNavTitle(R.string.title_setting);
        bindViews();
        initCacheInfo();
    }

    private void bindViews() {
        helpCenterLayout = (RelativeLayout) findViewById(R.id.helper_center);
        updateLayout = (RelativeLayout) findViewById(R.id.software_update);
        clearCacheLayout = (RelativeLayout) findViewById(R.id.clear_cache);
        aboutLayout = (RelativeLayout) findViewById(R.id.about);
        logoutLayout = (RelativeLayout) findViewById(R.id.logout);

        cacheSizeText = (TextView)findViewById(R.id.cache_size);
        versionText = (TextView) findViewById(R.id.version);
        envPanel = (LinearLayout) findViewById(R.id.env_panel);
        envText = (TextView) findViewById(R.id.env_list_show);
        formalEnvButton = (Button) findViewById(R.id.env_normal);
        innerEnvButton = (Button) findViewById(R.id.env_online_inner);
        outerEnvButton = (Button) findViewById(R.id.env_online_outer);
        uploadLogButton = (Button) findViewById(R.id.upload_log);
        ipInput = (EditText) findViewById(R.id.env_ip_input);
        customIpButton = (Button) findViewById(R.id.env_ip_change);

        uploadLogButton.setOnClickListener(this);
        helpCenterLayout.setOnClickListener(this);
        updateLayout.setOnClickListener(this);
        clearCacheLayout.setOnClickListener(this);
        aboutLayout.setOnClickListener(this);
        formalEnvButton.setOnClickListener(this);
        innerEnvButton.setOnClickListener(this);
        outerEnvButton.setOnClickListener(this);
        logoutLayout.setOnClickListener(this);
        customIpButton.setOnClickListener(this);

        // The helper is obtained per context and client name, and its timeout is set once here.
        updateHelper = AppVerUpdateHelper.getInstance(this, AppConfig.clientName);
        updateHelper.setTimeout(7000);
    }

    private void initCacheInfo() {
        loadVersionInfo();
        // Drops the last character of cacheDirPath, which for a path like "/x/cache/" gives
        // "/x/cache".
        cacheDir = new File(AppConfig.cacheDirPath.substring(0, AppConfig.cacheDirPath.length()-1));
        cacheSizeText.setText(Formatter.formatFileSize(this, DensityUtil.getFolderSize(cacheDir)));

        // The size is measured a second time here for the log line.
        String nowSize = Formatter.formatFileSize(this, DensityUtil.getFolderSize(cacheDir));
        Logger.log(TAG, ""+ nowSize);
        // The environment panel starts hidden.
        envPanel.setVisibility(View.GONE);
        // The logout row appears only while a session is logged in.
        if (UserSessionUtil.isLoggedIn()){
            logoutLayout.setVisibility(View.VISIBLE);
        }else{
            logoutLayout.setVisibility(View.GONE);
        }
    }

    private void loadVersionInfo() {
        ApiRequests.loadUpgradeInfo(this, versionCallback);
    }

    /**
     * 版本号
     * */
    public static int getVersionCode(Context context) {
        // Returns the installed package's versionCode, or 0 if the package is not found or
        // getPackageInfo returns null.
        int versionCode = 0;
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(),
                    0);
            if (pi != null) {
                versionCode = pi.versionCode;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    @Override
    protected boolean isBtnBackVisible() {
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.about:
                Intent myIntent = new Intent(SettingActivity.this,
                        aboutUsActivity.class);
                startActivity(myIntent);
                break;
            case R.id.software_update:// 更新
                // For example, installed 12 and remote 13 leads to a network check and then the
                // update dialog; remote 0 or 12 shows the "latest version" toast.
                if (getVersionCode(this) < remoteVersionCode) {
                    if (DensityUtil.isNetworkAvailable(this)) {
                        showUpdateDialog();
                    } else {
                        ToastUtil.showRes(R.string.no_network_error_tip);
                    }
                } else {
                    ToastUtil.show("当前为最新版");
                }
                break;
            case R.id.clear_cache:
                // Deletes the cache folder, then blanks the size label instead of measuring it
                // again.
                DensityUtil.deleteFolder(cacheDir);
                cacheSizeText.setText("");
                ToastUtil.show("");
                break;
            case R.id.helper_center:
                startActivity(new Intent(this, HelperCenterActivity.class));
                break;
            case R.id.logout:
                // Ends the session and closes settings in one tap, with no confirmation.
                UserSessionUtil.logout();
                ToastUtil.show("");
                finish();
                break;
            case R.id.upload_log:
                // The progress bar is shown and hidden within the same click, around the uploadLog
                // call for today's date.
                showProgressBar(R.string.log_uploading, true);

                Logger.uploadLog(this, new Date());
                ToastUtil.show("");

                showProgressBar(false);

                break;
            case R.id.env_normal:
                // envMode 1, 2 and 3 match the three environment buttons, and switchEnvironment
                // rebuilds the URLs from the new mode before the process is ended.
                AppConfig.envMode = 1;
                ApiUrls.switchEnvironment();
                ToastUtil.show("当前已切换到正式环境");
                android.os.Process.killProcess(android.os.Process.myPid());
                DBHelper.getInstance(this).close();
                break;
            case R.id.env_online_inner:
                AppConfig.envMode = 2;
                ApiUrls.switchEnvironment();
                ToastUtil.show("当前已切换到内网环境");
                android.os.Process.killProcess(android.os.Process.myPid());
                DBHelper.getInstance(this).close();
                break;
            case R.id.env_online_outer:
                AppConfig.envMode = 3;
                ApiUrls.switchEnvironment();
                ToastUtil.show("当前已切换到外网环境");
                android.os.Process.killProcess(android.os.Process.myPid());
                DBHelper.getInstance(this).close();
                break;
            case R.id.env_ip_change:
                // A non-empty IP is saved under "env_mode_ip" and passed to useCustomHost before
                // the process ends; empty input only shows a toast.
                if (ipInput.getText().toString().length() > 0){
                    String cusIp = ipInput.getText().toString();
                    PrefUtil.putString("env_mode_ip", cusIp);
                    ApiUrls.useCustomHost(cusIp);
                    ToastUtil.show("当前已切换到指定IP环境");
                    android.os.Process.killProcess(android.os.Process.myPid());
                    DBHelper.getInstance(this).close();

                } else{
                    ToastUtil.show("");
                }
        }
    }

    private void showUpdateDialog() {
        PopupDialog dialog = new PopupDialog(this);
        // Content comes from latestVersion, so it must hold server data before this runs. The
        // positive, negative and key handlers each get this activity.
        String newVersion = latestVersion.getVersion() + "";// 最新版本编号
        dialog.setContent("" + newVersion, latestVersion.getUpdateInfo(),
                "", "");
        dialog.setCancelable(true);
        dialog.setTouchOutsideCancelable(false);
        dialog.setPositiveListener(new SettingUpdateClickListener(
                this, dialog));
        dialog.setNegativeListener(new SettingDismissClickListener(this, dialog));
        dialog.setKeyListener(new SettingKeyListener(this));
    }

    /**
     * Warns about mobile data use; the positive button goes to SettingConfirmClickListener, which
     * gets this activity and the dialog.
     */
    final void showMobileUpdateDialog() {
        PopupDialog dialog = new PopupDialog(this);
        dialog.setContent("", "当前处于移动网络，会消耗一定的流量，是否继续更新？", "", "");
        dialog.setCancelable(true);
        dialog.setTouchOutsideCancelable(false);
        dialog.setPositiveListener(new SettingConfirmClickListener(
                this, dialog));
    }

    /**
     * Sends the installed version name as user_version to the "other/upgrade/index" URL, with
     * download events going to NewVersionDownloadListener.
     */
    final void requestUpgradeInfo() {
        NewVersionDownloadListener downloadListener = new NewVersionDownloadListener(this);
        HashMap<String, String> params = new HashMap<>();
        params.put("user_version", AppInfoUtil.getVersionName());
        //AppVerUpdateHelper请求最新版本信息
        updateHelper.checkVersion(
                ApiUrls.buildBaseUrl("other", "upgrade", "index"), params,
                null, downloadListener);
    }
}
