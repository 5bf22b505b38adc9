/*
 * Tests the software update flow from Settings: the version check, the update dialog, a
 * mobile-data dialog, the download into a temp_ file in the cache dir, the signature check and the
 * install intent. openSettings sets the server version and waits for the label. confirm clicks a
 * dialog's last button and returns the latest dialog. downloading finds the temp file, and
 * downloadSignedBy sets the app's signature and the downloaded archive's signature. With the
 * default network, confirming the update opens a second dialog. Once Wi-Fi is made the active
 * network, confirming starts the work directly and no second dialog opens.
 */
package com.app.gift.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.app.gift.Activity.SettingActivity;
import com.app.gift.AppTestCase;
import com.app.gift.R;
import com.app.gift.config.AppConfig;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import server.GiftServer;

public class SettingsUpdateTest extends AppTestCase {

    @After
    public void restoreServer() {
        server.latestVersionName = "1.1.1";
    }

    private static SettingActivity openSettings(String serverVersion) throws Exception {
        server.latestVersionName = serverVersion;
        SettingActivity settings = SettingsTest.openSettings();
        TextView version = settings.findViewById(R.id.version);
        // A filled label means the version answer has arrived, so software_update acts on the
        // server's version.
        waitFor(() -> version.length() > 0);
        return settings;
    }

    private static Dialog confirm(Dialog dialog) {
        List<Button> buttons = new ArrayList<>();
        SettingsTest.collect(dialog.getWindow().getDecorView(), Button.class, buttons);
        // Takes the last button in tree order as the confirming one.
        buttons.get(buttons.size() - 1).performClick();
        // This is the same dialog again when the click opened no new one, which the third test
        // relies on.
        return ShadowDialog.getLatestDialog();
    }

    private static File downloading(Context context) {
        File[] temp = context.getCacheDir().listFiles((dir, name) -> name.startsWith("temp_"));
        // listFiles gives null when the folder cannot be listed. Either null or no match returns
        // null, and otherwise the first match is returned.
        return temp == null || temp.length == 0 ? null : temp[0];
    }

    /** Confirms the mobile-data dialog; the file being downloaded is declared this package signed by signer. */
    private static void downloadSignedBy(SettingActivity settings, Dialog mobile, String signer) {
        PackageManager pm = settings.getPackageManager();
        // Sets the installed package's signature before the download, because the downloaded
        // archive is compared against it.
        shadowOf(pm).getInternalMutablePackageInfo(settings.getPackageName()).signatures = new Signature[]{new Signature("0a1b2c")};
        confirm(mobile);
        assertEquals(View.VISIBLE, settings.findViewById(R.id.progress).getVisibility());
        // Runs main-thread tasks one at a time, for at most 15 seconds, until the temp file
        // exists. This lets archive info be registered for that path before the download
        // completes.
        long end = System.currentTimeMillis() + 15000;
        while (downloading(settings) == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        PackageInfo archive = new PackageInfo();
        archive.packageName = settings.getPackageName();
        archive.signatures = new Signature[]{new Signature(signer)};
        // The package manager now reports signer as the signature of the file at the temp path.
        shadowOf(pm).setPackageArchiveInfo(downloading(settings).getPath(), archive);
    }

    @Test
    public void updateOnMobileDataDownloadsChecksSignatureAndInstalls() throws Exception {
        SettingActivity settings = openSettings("1.1.2");
        settings.findViewById(R.id.software_update).performClick();
        Dialog update = ShadowDialog.getLatestDialog();
        assertTrue(update.isShowing());
        Dialog mobile = confirm(update);
        assertNotSame(update, mobile);
        assertFalse(update.isShowing());
        downloadSignedBy(settings, mobile, "0a1b2c");
        waitFor(() -> settings.findViewById(R.id.progress).getVisibility() == View.GONE);
        Intent install = nextStarted();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The file name is clientName followed by the version's digits, and its content is what
        // the server returns for that version's path.
        File apk = new File(AppConfig.clientName + "112.apk");
        assertEquals(apk.getPath(), install.getData().getPath());
        assertEquals("apk /apk/gift_1.1.2.apk", new String(Files.readAllBytes(apk.toPath())));
    }

    @Test
    public void apkOfAnotherSignerIsNotInstalled() throws Exception {
        SettingActivity settings = openSettings("1.1.2");
        settings.findViewById(R.id.software_update).performClick();
        downloadSignedBy(settings, confirm(ShadowDialog.getLatestDialog()), "ffee99");
        waitFor(() -> settings.findViewById(R.id.progress).getVisibility() == View.GONE);
        assertNull(nextStarted());
        // A different signer means no install intent, no apk kept and the network-failure toast.
        assertFalse(new File(AppConfig.clientName + "112.apk").exists());
        assertEquals(settings.getString(R.string.net_not_work), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void noNewerVersionOrNoAnswerEndsTheProgress() throws Exception {
        SettingActivity settings = openSettings("1.1.1");
        int dialogs = ShadowDialog.getShownDialogs().size();
        settings.findViewById(R.id.software_update).performClick();
        assertEquals("当前为最新版", ShadowToast.getTextOfLatestToast());
        // With the same version only a toast appears and no dialog is added.
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());

        settings = openSettings("1.1.2");
        ConnectivityManager cm = (ConnectivityManager) settings.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Wi-Fi is active, so confirming the update goes straight on with no mobile-data dialog.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        View progress = settings.findViewById(R.id.progress);
        for (boolean offline : new boolean[]{false, true}) {
            settings.findViewById(R.id.software_update).performClick();
            Dialog update = ShadowDialog.getLatestDialog();
            // Lowered after the dialog is shown, so the request made on confirming finds no newer
            // version. In the second pass the server is also stopped, so no answer comes at all.
            // Both passes must hide progress and start nothing.
            server.latestVersionName = "1.1.1";
            if (offline) server.stop();
            assertTrue(update == confirm(update) && !update.isShowing());
            assertEquals(View.VISIBLE, progress.getVisibility());
            waitFor(() -> progress.getVisibility() == View.GONE);
            assertNull(nextStarted());
        }
        // Restarts the server stopped in the second pass, so later tests can reach it.
        GiftServer.start();
    }
}
