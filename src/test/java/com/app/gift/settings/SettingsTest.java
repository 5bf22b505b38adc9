/*
 * Tests the Settings screen and provides helpers the other settings tests share. openFromMine
 * builds MainActivity, switches to the fourth tab, clicks a view, checks that the started intent
 * targets the expected screen, pauses the main activity and launches that screen with the intent.
 * It keeps the controller in the static main, so tests can look back at the Mine page or resume
 * it. collect walks a view tree to gather views of one type, which is how buttons without ids are
 * found. The After hook puts back the server version, envMode 1 and the matching ApiUrls for the
 * next test.
 */
package com.app.gift.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.TextView;

import com.app.gift.Activity.HelperCenterActivity;
import com.app.gift.Activity.MainActivity;
import com.app.gift.Activity.SettingActivity;
import com.app.gift.Activity.aboutUsActivity;
import com.app.gift.AppTestCase;
import com.app.gift.R;
import com.app.gift.api.ApiUrls;
import com.app.gift.config.AppConfig;
import com.app.gift.util.Logger;
import com.app.gift.util.PrefUtil;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class SettingsTest extends AppTestCase {
    /**
     * Holds the controller of the MainActivity built by the latest openFromMine call and is
     * replaced at every call, so read it right after the call whose Mine page is meant.
     */
    static ActivityController<MainActivity> main;

    @After
    public void restore() {
        server.latestVersionName = "1.1.1";
        // envMode must be set before switchEnvironment, which recomputes the ApiUrls statics from
        // it.
        AppConfig.envMode = 1;
        ApiUrls.switchEnvironment();
    }

    /** Starts the app on the Mine tab, taps the view and opens the screen it starts. */
    static <T extends Activity> T openFromMine(int viewId, Class<T> screen) {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().findViewById(R.id.fourth_tab).performClick();
        // Runs pending main-thread work so the tab switch completes before the target view is
        // clicked.
        shadowOf(Looper.getMainLooper()).idle();
        main.get().findViewById(viewId).performClick();
        // nextStarted gives the intent the click started. Its component must name the expected
        // screen class.
        Intent intent = nextStarted();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // Pauses the main activity as a real launch would before the new screen takes over.
        main.pause();
        return launch(screen, intent);
    }

    static SettingActivity openSettings() {
        return openFromMine(R.id.ic_setting, SettingActivity.class);
    }

    static <T extends View> void collect(View view, Class<T> type, List<T> out) {
        // The walk is depth-first pre-order: a matching ViewGroup is added before its children,
        // and a null view adds nothing.
        if (type.isInstance(view)) out.add(type.cast(view));
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), type, out);
        }
    }

    @Test
    public void versionLabelComparesWithTheServer() throws Exception {
        server.latestVersionName = "1.1.2";
        TextView version = openSettings().findViewById(R.id.version);
        // The label is filled only when the version check answers, so the test waits for it.
        waitFor(() -> version.length() > 0);
        // The server reports 1.1.2 against the installed 1.1.1, so an update is offered.
        assertEquals("V1.1.1 有可更新版本", version.getText().toString());
        server.latestVersionName = "1.1.1";
        TextView again = openSettings().findViewById(R.id.version);
        waitFor(() -> again.length() > 0);
        assertEquals("V1.1.1 当前为最新版", again.getText().toString());
    }

    @Test
    public void clearCacheEmptiesTheCacheFolder() throws Exception {
        File cache = RuntimeEnvironment.getApplication().getCacheDir();
        // A 4096-byte file makes the size label show a non-empty value.
        Files.write(new File(cache, "pic.png").toPath(), new byte[4096]);
        SettingActivity settings = openSettings();
        TextView size = settings.findViewById(R.id.cache_size);
        assertTrue(size.length() > 0);
        settings.findViewById(R.id.clear_cache).performClick();
        // Clearing runs synchronously, so no wait is needed before checking the folder and the
        // label.
        assertEquals(0, cache.listFiles().length);
        assertEquals("", size.getText().toString());
    }

    @Test
    public void logoutClearsTheAccountAndMineShowsTheGuestHint() {
        PrefUtil.putString("token", "t1");
        PrefUtil.putString("u", "7");
        PrefUtil.putString("local_name", "小明");
        SettingActivity settings = openSettings();
        // This is the Mine page of the MainActivity built inside openSettings. The guest hint
        // stays hidden while a token is stored.
        View guest = main.get().findViewById(R.id.gust_hint);
        assertEquals(View.INVISIBLE, guest.getVisibility());
        View logout = settings.findViewById(R.id.logout);
        assertEquals(View.VISIBLE, logout.getVisibility());
        logout.performClick();
        assertEquals("", PrefUtil.getString("token", ""));
        assertTrue(settings.isFinishing());
        // Resuming makes the Mine page read the login state again and show the guest hint.
        main.resume();
        assertEquals(View.VISIBLE, guest.getVisibility());
        assertEquals(View.GONE, openSettings().findViewById(R.id.logout).getVisibility());
    }

    @Test
    public void uploadLogSendsTodaysLog() throws Exception {
        server.lastLog = null;
        SettingActivity settings = openSettings();
        settings.findViewById(R.id.upload_log).performClick();
        TextView progressText = settings.findViewById(R.id.progress_text);
        // The upload shows its message in progress_text while the progress view itself stays gone.
        assertEquals(settings.getString(R.string.log_uploading), progressText.getText().toString());
        assertEquals(View.GONE, settings.findViewById(R.id.progress).getVisibility());
        waitFor(() -> server.lastLog != null);
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date()), server.lastLogDate);
        assertTrue(server.lastLog.contains("SettingActivity: "));
        // The uploaded text must be a prefix of today's log, because lines logged after the upload
        // can follow it.
        assertTrue(Logger.readLog(new Date()).startsWith(server.lastLog));
    }

    @Test
    public void environmentChoiceIsKeptAndRestoredAtTheNextStart() throws Exception {
        SettingActivity settings = openSettings();
        // Choosing the inner network stores "intranet", switches the URLs and kills the process,
        // which ShadowProcess records.
        settings.findViewById(R.id.env_online_inner).performClick();
        assertEquals("当前已切换到内网环境", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        assertEquals("intranet", PrefUtil.getString("env_mode", ""));
        assertEquals("http://192.168.62.196/?|http://192.168.62.196:8080/?|http://192.168.62.196/?",
                ApiUrls.apiUrl + "|" + ApiUrls.loginUrl + "|" + ApiUrls.cdnUrl);
        // With the host input still empty, this click keeps the intranet mode.
        settings.findViewById(R.id.env_ip_change).performClick();
        assertEquals("intranet", PrefUtil.getString("env_mode", ""));
        ((EditText) settings.findViewById(R.id.env_ip_input)).setText("app.gift.example");
        settings.findViewById(R.id.env_ip_change).performClick();
        assertEquals("ip", PrefUtil.getString("env_mode", ""));
        assertEquals("app.gift.example", PrefUtil.getString("env_mode_ip", ""));
        // In ip mode the api and cdn URLs use the typed host, while the login URL does not.
        assertEquals("http://app.gift.example/?|http://203.0.113.10:8083/?|http://app.gift.example/?",
                ApiUrls.apiUrl + "|" + ApiUrls.loginUrl + "|" + ApiUrls.cdnUrl);
        settings.findViewById(R.id.env_online_outer).performClick();
        assertEquals("out", PrefUtil.getString("env_mode", ""));

        // Resets the statics to their declared values to mimic a fresh process. Opening settings
        // must then restore the stored "out" choice as envMode 3 together with its URLs.
        AppConfig.envMode = 1; // a new process: the statics as declared
        ApiUrls.apiUrl = "https://app.gift.example/?";
        ApiUrls.loginUrl = "https://ptlogin.gift.example/?";
        ApiUrls.cdnUrl = "http://appcdn.gift.example/?";
        settings = openSettings();
        assertEquals(3, AppConfig.envMode);
        assertEquals("http://test.app.gift.example/?|http://test.app.gift.example:8080/?|http://test.app.gift.example/?",
                ApiUrls.apiUrl + "|" + ApiUrls.loginUrl + "|" + ApiUrls.cdnUrl);
        // The normal choice stores "normal" and brings back the declared URLs.
        settings.findViewById(R.id.env_normal).performClick();
        assertEquals("normal", PrefUtil.getString("env_mode", ""));
        assertEquals("https://app.gift.example/?|https://ptlogin.gift.example/?|http://appcdn.gift.example/?",
                ApiUrls.apiUrl + "|" + ApiUrls.loginUrl + "|" + ApiUrls.cdnUrl);
    }

    @Test
    public void helpAndAboutLoadTheirPages() {
        SettingActivity settings = openSettings();
        // Each row holds the button id, the screen class, the WebView id, the expected title and
        // the URL the page must load.
        Object[][] pages = {
                {R.id.helper_center, HelperCenterActivity.class, R.id.web_view, "帮助中心",
                        "http://cdn.giftshop.example/?m=html5&op=helpcenter&ac=helpcenter&client=android&v=1.1.1"},
                {R.id.about, aboutUsActivity.class, R.id.webview, "关于我们",
                        "http://appcdn.giftshop.example/?m=html5&op=about&ac=about_us&client=android&v=1.1.1"}};
        for (Object[] page : pages) {
            settings.findViewById((Integer) page[0]).performClick();
            Intent intent = nextStarted();
            assertEquals(((Class<?>) page[1]).getName(), intent.getComponent().getClassName());
            Activity web = launch((Class<? extends Activity>) page[1], intent);
            assertEquals(page[3], ((TextView) web.findViewById(R.id.title)).getText().toString());
            WebView view = web.findViewById((Integer) page[2]);
            assertEquals(page[4], shadowOf(view).getLastLoadedUrl());
            WebViewClient client = shadowOf(view).getWebViewClient();
            // The client callbacks are called directly: the progress view must show when a page
            // starts and hide when it finishes.
            client.onPageStarted(view, (String) page[4], null);
            assertEquals(View.VISIBLE, web.findViewById(R.id.progress).getVisibility());
            client.onPageFinished(view, (String) page[4]);
            assertEquals(View.GONE, web.findViewById(R.id.progress).getVisibility());
        }
        // No extra intent is left queued, so each click started exactly one screen.
        assertNull(nextStarted());
    }
}
